/*
 * Records the fare-change acceptance in analytics, then asks the booking view model to create the
 * booking through its faster-matching check, and logs the call.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import timber.log.Timber

internal class AutoApplyBookingAction(
    private val bookingFragment: BookingFragment
) : () -> Unit {

    override fun invoke() {
        bookingFragment.autoApplyPromoAnalytics.trackFareChangeAccepted()
        bookingFragment.viewModel.createBookingWithFasterMatchingCheck()
        Timber.Forest.tag("bookingFlow").d("createBookingWithFasterMatchingCheck called at newFlatFareValue")
    }
}
