/*
 * Records a fare-change rejection, resets the view model's booking payload outcome, and then
 * clears the loading indicator, but only when the fragment's view is present and started.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.Lifecycle
import timber.log.Timber

internal class ResetBookingAction(
    private val bookingFragment: BookingFragment
) : () -> Unit {

    override fun invoke() {
        bookingFragment.autoApplyPromoAnalytics.trackFareChangeRejected()
        bookingFragment.viewModel.resetBookingPayloadOutcome()
        // Confirms the view exists and state is not saved before reading viewLifecycleOwner, which
        // throws when the fragment has no view.
        if (bookingFragment.isAdded && bookingFragment.view != null && !bookingFragment.isDetached && !bookingFragment.isStateSaved) {
            // Below STARTED, loading is left unchanged and only a debug line is logged.
            if (bookingFragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            ) {
                bookingFragment.setLoading(false)
            } else {
                Timber.Forest.d("View's lifecycle is not active")
            }
        } else {
            Timber.Forest.d("Fragment is not in a valid state for operation")
        }
    }
}
