package com.obsatix.comfort.shopfront.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the "What's New" flow while the view lifecycle is at least STARTED.
 */
internal suspend fun ShopfrontFragment.observeWhatsNewWhileStarted() {
    // Unlike the loading observer, this keeps collecting while started but paused.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeWhatsNewState()
    }
}
