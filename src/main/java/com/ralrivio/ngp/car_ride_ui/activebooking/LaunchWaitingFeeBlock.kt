/*
 * Refreshes the waiting-fee block's visibility each time the waiting-fee controller emits an
 * applied block state.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveBookingFragment.launchWaitingFeeBlock(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // The emitted block is unused, and each emission only triggers
        // updateWaitingFeeBlockVisibility, which takes no arguments.
        viewModel.waitingFeeController.appliedWaitingFeeBlockState.collectLatest { block ->
            updateWaitingFeeBlockVisibility()
        }
    }
}
