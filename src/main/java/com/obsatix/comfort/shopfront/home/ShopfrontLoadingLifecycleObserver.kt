package com.obsatix.comfort.shopfront.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the loading state while the view lifecycle is at least RESUMED.
 */
internal suspend fun ShopfrontFragment.observeLoadingDialogWhileResumed() {
    // The block is cancelled on pause and started again on each resume.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        observeLoadingState()
    }
}
