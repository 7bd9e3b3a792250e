/*
 * Posts a SearchVehicleRequest body to the relative path nearby-vehicle and returns the parsed
 * SearchVehicleResponse, throwing on a non-2xx status.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.service

import com.ralrivio.ngp.car_ride_data.data_source.remote.request.SearchVehicleRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.fleetengine.SearchVehicleResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface FleetEngineService {
    @POST("nearby-vehicle")
    suspend fun searchNearbyVehicles(
        @Body searchVehicleRequest: SearchVehicleRequest
    ): SearchVehicleResponse
}
