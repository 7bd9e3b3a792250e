/*
 * Whenever the fragment's view lifecycle reaches minActiveState, it checks the fragment's
 * shouldShowDriverFound flag. If the flag is set, it records driverFoundHasShown and starts
 * confirmPlayer.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ViewLifecycleStartedAction(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val activeBookingFragment: ActiveBookingFragment,
) {
    suspend operator fun invoke() {
        // The block runs again each time the lifecycle comes back up to minActiveState, so the
        // check repeats on every return, not only once.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // Play confirm sound when shouldShowDriverFound is true
            if (activeBookingFragment.shouldShowDriverFound) {
                activeBookingFragment.driverFoundHasShown = true
                activeBookingFragment.confirmPlayer.start()
            }
        }
    }
}
