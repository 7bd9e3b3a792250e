/*
 * Retry-error callback that tracks the view model's booking failure event, and does nothing when
 * that event is null.
 */
package com.ralrivio.ngp.car_ride_ui.booking

internal class MaximumRetryAction(private val fragment: BookingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.getAnalyticsBookingFailureEvent()?.let { fragment.trackEvent(it) }
    }
}
