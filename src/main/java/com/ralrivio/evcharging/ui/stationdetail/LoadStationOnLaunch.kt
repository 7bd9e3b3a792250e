/*
 * Logs a debug message, then asks the view model to load the station, accepting a station that may
 * be null.
 */
package com.ralrivio.evcharging.ui.stationdetail

import com.ralrivio.evcharging_data.model.StationUIModel

import timber.log.Timber

internal fun loadStationOnLaunch(
        stationDetailViewModel: StationDetailViewModel,
        stationUIData: StationUIModel?,
) {
    Timber.tag("LE_HIT").d("Launch Effect here ")
    // A null station still triggers loadStation, with an empty string passed as the id.
    stationDetailViewModel.loadStation(stationUIData?.id ?: "")
}
