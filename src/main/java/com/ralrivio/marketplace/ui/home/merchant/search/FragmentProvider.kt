/*
 * Wraps one Fragment as a zero-argument function that returns that same instance on every call.
 */
package com.ralrivio.marketplace.ui.home.merchant.search

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModel: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModel
    }
}
