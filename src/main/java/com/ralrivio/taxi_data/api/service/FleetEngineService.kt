/*
 * One suspend POST that sends a search request object as the body and returns the parsed
 * nearby-vehicle result.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.request.fleetengine.SearchVehicleRequest
import com.ralrivio.taxi_data.api.response.fleetengine.SearchVehicleResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface FleetEngineService {
    @POST("nearby-vehicle")
    suspend fun searchNearbyVehicles(@Body body: SearchVehicleRequest): SearchVehicleResponse
}
