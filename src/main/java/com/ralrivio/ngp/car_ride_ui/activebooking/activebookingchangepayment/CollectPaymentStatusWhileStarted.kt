/*
 * Collects payment status results only while the fragment's view lifecycle is at least
 * minActiveState, restarting each time it returns there.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun collectPaymentStatusWhileStarted(viewFragment: Fragment, minActiveState: Lifecycle.State, screen: ActiveBookingChangePaymentFragment) {
    // Needs an existing fragment view, and suspends until that view's lifecycle is destroyed.
    viewFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectPaymentStatus(screen)
    }
}
