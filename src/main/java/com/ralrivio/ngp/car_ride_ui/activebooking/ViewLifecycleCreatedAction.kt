/*
 * Collects the view model's cancelTripOutcome flow with cancelTripOutcomeCollector while the
 * fragment's view lifecycle is at least minActiveState. Call it from a coroutine, because it
 * suspends until that lifecycle is destroyed.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal class ViewLifecycleCreatedAction(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val activeBookingFragment: ActiveBookingFragment,
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // collectLatest cancels the handling of an outcome still in progress when a newer one
            // arrives.
            activeBookingFragment.viewModel.cancelTripOutcome.collectLatest(cancelTripOutcomeCollector(activeBookingFragment))
        }
    }
}
