/*
 * Hands out the fragment's host activity each time it is called; requireActivity throws
 * IllegalStateException if the fragment is not attached at that moment.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class CartFragmentActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
