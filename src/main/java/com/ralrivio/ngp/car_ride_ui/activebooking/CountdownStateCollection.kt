/*
 * Streams the waiting fee controller's countdown state into a CountdownStateHandler only while the
 * fragment's view lifecycle stays at or above minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

internal suspend fun collectCountdownStateWhenStarted(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    activeBookingFragment: ActiveBookingFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // Each re-entry into minActiveState starts a fresh collect with a newly built handler
        // instance, so no handler outlives one started period.
        activeBookingFragment.viewModel.waitingFeeController.countdownState.collect(
            CountdownStateHandler(activeBookingFragment)
        )
    }
}
