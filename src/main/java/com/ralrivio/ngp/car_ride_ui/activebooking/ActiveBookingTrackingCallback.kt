package com.ralrivio.ngp.car_ride_ui.activebooking

/**
 * Simple callback for tracking booking completion.
 */
internal class ActiveBookingTrackingCallback(
    private val viewModel: ActiveBookingViewModel
) : () -> Unit {
    /**
     * Every invocation forwards to onBookingCompleted; nothing guards against repeat calls.
     */
    override fun invoke() {
        viewModel.onBookingCompleted()
    }
}
