/*
 * Exposes one fixed fragment as a function that returns that same instance on every call.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import androidx.fragment.app.Fragment

class CartFragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
