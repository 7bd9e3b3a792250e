/*
 * Restarts the product, update, checkout and booking collectors each time the view reaches
 * minActiveState, cancelling them below it.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookTableFragment.repeatLifecycleBlock2(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        repeatLifecycleBlock2Body(this)
    }
}
