/*
 * One-argument callback that passes each given charging point to the view model's
 * setSelectedChargingPoint, returning nothing.
 */
package com.ralrivio.evcharging.ui.stationdetail

import com.ralrivio.evcharging_data.model.ChargingPointUIData

internal class SelectChargingPointAction(val stationDetailViewModel: StationDetailViewModel) :
        Function1<ChargingPointUIData, Unit> {
    override fun invoke(it: ChargingPointUIData) {
        this.stationDetailViewModel.setSelectedChargingPoint(it)
    }
}
