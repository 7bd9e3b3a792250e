/*
 * Passes the chosen preset tip amount straight to the view model, as a function taking
 * PresetTipAmount.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.ngp.car_ride_ui.tipping.PresetTipAmount

internal class PresetTipSelectedHandler(
    private val viewModel: ActiveBookingViewModel
) : (PresetTipAmount) -> Unit {

    override fun invoke(item: PresetTipAmount) {
        viewModel.onPresetTipSelected(item)
    }
}
