/*
 * Wraps the view model's booking-completed handler as a no-argument callback.
 */
package com.ralrivio.taxi_ui.activebooking

internal class BookingCompletedCallbackA(private val viewModel: ActiveBookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBookingCompleted()
    }
}
