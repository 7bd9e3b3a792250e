package com.ralrivio.evcharging_data.repository.evcms

import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.evcharging_data.model.map.MapAppItem
import kotlinx.coroutines.flow.Flow

/** The map apps (from the CMS) that can give directions to a station. */
interface EVCMSRepository {
    fun getMapData(stationUIModel: StationUIModel): Flow<List<MapAppItem>>
}
