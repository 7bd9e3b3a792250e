/*
 * Forwards countdown-finished events from the waiting fee controller to a CountdownFinishedHandler
 * while the fragment's view lifecycle is at least minActiveState.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

internal suspend fun collectCountdownFinishedWhenStarted(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    activeBookingFragment: ActiveBookingFragment
) {
    // Collection is cancelled when the lifecycle falls below minActiveState and restarted on
    // re-entry. The call suspends until the view lifecycle is destroyed.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        activeBookingFragment.viewModel.waitingFeeController.countdownFinishedEvent.collect(
            CountdownFinishedHandler(activeBookingFragment)
        )
    }
}
