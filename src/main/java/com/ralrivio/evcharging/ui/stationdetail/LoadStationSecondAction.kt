/*
 * Zero-argument callback with the same behaviour as LoadStationAction: loads the station by the
 * captured model's id.
 */
package com.ralrivio.evcharging.ui.stationdetail

import com.ralrivio.evcharging_data.model.StationUIModel

internal class LoadStationSecondAction(
        val stationDetailViewModel: StationDetailViewModel,
        val stationUIData: StationUIModel,
) : Function0<Unit> {
    override fun invoke() {
        this.stationDetailViewModel.loadStation(this.stationUIData.id)
    }
}
