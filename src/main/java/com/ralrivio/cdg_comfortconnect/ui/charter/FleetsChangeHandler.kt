/*
 * Function object that passes the bus step's fleet list to CharterViewModel.saveAvailableFleets
 * each time it is invoked.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm

internal class FleetsChangeHandler(
    private val viewModel: CharterViewModel
) : (List<FleetsDm>) -> Unit {
    override fun invoke(fleets: List<FleetsDm>) {
        viewModel.saveAvailableFleets(fleets)
    }
}
