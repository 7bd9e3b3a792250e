/*
 * Zero-argument callback that asks the view model to load a station, using the id of the captured
 * StationUIModel.
 */
package com.ralrivio.evcharging.ui.stationdetail

import com.ralrivio.evcharging_data.model.StationUIModel

internal class LoadStationAction(
        val stationDetailViewModel: StationDetailViewModel,
        val stationUIData: StationUIModel,
) : Function0<Unit> {
    override fun invoke() {
        // The id is read on each invoke, but from the same captured model object every time.
        this.stationDetailViewModel.loadStation(this.stationUIData.id)
    }
}
