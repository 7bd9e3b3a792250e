/*
 * Same forwarding wrapper: each invocation calls the view model's booking-completed handler.
 */
package com.ralrivio.taxi_ui.activebooking

internal class BookingCompletedCallbackB(private val viewModel: ActiveBookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBookingCompleted()
    }
}
