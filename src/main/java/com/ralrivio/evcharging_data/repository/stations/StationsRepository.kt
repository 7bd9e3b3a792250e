/*
 * Station data and charging control. Lookups and session commands come back as flows, and station
 * lists come back as paging data.
 */
package com.ralrivio.evcharging_data.repository.stations

import androidx.paging.PagingData
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.evcharging_data.model.login.LatestChargingResponse
import com.ralrivio.evcharging_data.model.stations.Station
import kotlinx.coroutines.flow.Flow

/** Charging stations near a place, one station's detail, and starting/stopping a charging session. */
interface StationsRepository {
    /**
     * The only member that suspends and returns a Result directly instead of a Flow.
     */
    suspend fun getLatest(): Result<LatestChargingResponse>

    /**
     * Nullable coordinates are passed on unchanged by LocationRepositoryImpl.
     */
    fun getStations(latitude: Double?, longitude: Double?): Flow<PagingData<Station>>

    fun getStation(stationId: String): Flow<Result<StationUIModel>>

    /**
     * Needs both the EVSE and the connector, while ending needs only the EVSE.
     */
    fun startCharging(evseID: String, connectorID: String): Flow<Result<Boolean>>

    fun endCharging(evseID: String): Flow<Result<Boolean>>
}
