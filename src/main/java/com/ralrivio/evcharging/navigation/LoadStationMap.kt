/*
 * Calls the detail view model's getMapData with the station model; a null model does nothing.
 */
package com.ralrivio.evcharging.navigation

import com.ralrivio.evcharging.ui.stationdetail.StationDetailViewModel
import com.ralrivio.evcharging_data.model.StationUIModel

suspend fun loadStationMap(model: StationUIModel?, stationDetailViewModel: StationDetailViewModel) {
    model?.let { stationDetailViewModel.getMapData(it) }
}
