/*
 * Hands the view model's tip-clearing action to callers as a no-argument function.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

internal class ClearTipAmountHandler(
    private val viewModel: ActiveBookingViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onClearTipAmount()
    }
}
