/*
 * Passes each custom tip string to the view model unchanged, as a (String) -> Unit function.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

internal class CustomTipAmountHandler(
    private val viewModel: ActiveBookingViewModel
) : (String) -> Unit {

    override fun invoke(value: String) {
        viewModel.onCustomTipAmountChanged(value)
    }
}
