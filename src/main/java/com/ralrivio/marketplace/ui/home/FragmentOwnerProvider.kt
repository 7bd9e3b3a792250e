/*
 * Returns the same captured Fragment on every call, as a function value.
 */
package com.ralrivio.marketplace.ui.home

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
