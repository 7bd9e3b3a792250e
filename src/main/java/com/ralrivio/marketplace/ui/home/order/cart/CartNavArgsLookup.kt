package com.ralrivio.marketplace.ui.home.order.cart

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

// Supplies the fragment's arguments Bundle; fails if none were set.
internal class CartNavArgsLookup(navArgsFragment: Fragment) : Function0<Bundle> {
    private val navArgsFragment = navArgsFragment
    override fun invoke(): Bundle {
        // This never returns null. It throws IllegalStateException naming the fragment when no
        // arguments were set.
        return navArgsFragment.getArguments() ?: throw IllegalStateException("Fragment ${navArgsFragment} has null arguments")
    }
}
