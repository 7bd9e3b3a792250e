/*
 * Wraps a fragment as a zero-argument function that returns that same fragment on every call.
 */
package com.ralrivio.payment.ui.manage

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
