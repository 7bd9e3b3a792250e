package com.ralrivio.evcharging.ui.stationdetail

import com.ralrivio.evcharging_data.model.StationUIModel

import unnamed.AppLogger

internal fun loadStationOnLaunch(
        stationDetailViewModel: StationDetailViewModel,
        stationUIData: StationUIModel?,
) {
    AppLogger.tag("LE_HIT").log("Launch Effect here ")
    // A null station still calls loadStation, passing an empty id instead of skipping the call.
    stationDetailViewModel.loadStation(stationUIData?.id ?: "")
}
