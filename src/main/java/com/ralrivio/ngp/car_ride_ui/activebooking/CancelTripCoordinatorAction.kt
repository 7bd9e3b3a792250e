/*
 * Exposes viewModel.cancelBooking as a plain no-argument function value.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

internal class CancelTripCoordinatorAction(
    private val viewModel: ActiveBookingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelBooking()
    }
}
