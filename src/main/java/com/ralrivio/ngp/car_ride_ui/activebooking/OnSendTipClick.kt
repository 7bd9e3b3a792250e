/*
 * Acts as a no-argument callback that forwards each call to the view model's onSendTipClick.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

class OnSendTipClick(private val viewModel: ActiveBookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSendTipClick()
    }
}
