package com.ralrivio.marketplace.ui.home.order.cart

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0

// Supplies the host activity as the owner of the shared view model.
internal class CartActivityLookup(sharedFragment: Fragment) : Function0<FragmentActivity> {
    private val sharedFragment = sharedFragment
    override fun invoke(): FragmentActivity {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // is invoked.
        return sharedFragment.requireActivity()
    }
}
