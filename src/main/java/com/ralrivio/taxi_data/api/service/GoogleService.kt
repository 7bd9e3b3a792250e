/*
 * Declares Retrofit suspend endpoints for address geocoding and road snapping, and each call
 * passes its API key as a query parameter.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.GeocodingResultsResponse
import com.ralrivio.taxi_data.api.response.SnappedPointsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GoogleService {
    @GET("json")
    suspend fun geoCode(
        @Query("address") address: String,
        @Query("key") googleGeocodingKey: String
    ): GeocodingResultsResponse

    /**
     * The whole path string travels as one query value.
     */
    @GET("snapToRoads")
    suspend fun snapToRoads(
        @Query("path") paths: String,
        @Query("key") googleRoadsApiKey: String
    ): SnappedPointsResponse
}
