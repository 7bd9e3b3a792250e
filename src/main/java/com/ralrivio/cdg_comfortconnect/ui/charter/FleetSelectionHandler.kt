/*
 * Passes the bus step's validity flag and selected fleets to CharterViewModel.onChooseBusChanged.
 * Available fleets are saved separately by FleetsChangeHandler.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm

internal class FleetSelectionHandler(
    private val viewModel: CharterViewModel
) : (Boolean, List<FleetsDm>) -> Unit {
    override fun invoke(
        isValid: Boolean,
        fleets: List<FleetsDm>
    ) {
        viewModel.onChooseBusChanged(isValid, fleets)
    }

}
