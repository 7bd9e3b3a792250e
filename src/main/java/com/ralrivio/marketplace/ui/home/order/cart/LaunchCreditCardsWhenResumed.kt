package com.ralrivio.marketplace.ui.home.order.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/**
 * Launches [fetchCreditCardsOnResume] on the fragment's view [androidx.lifecycle.LifecycleOwner]
 * once the view is resumed; the block is suspended while the view is below resumed and
 * cancelled when it is destroyed.
 */
internal fun Fragment.launchCreditCardsWhenResumed(cartFragment: CartFragment) {
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        // Launched as a child of this block, so it runs once per view, not on each resume.
        fetchCreditCardsOnResume(cartFragment)
    }
}
