/*
 * Retrofit suspend endpoint that fetches a consumer token for a trip id sent as odrdTripId.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.OdrdConsumerTokenResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface OdrdService {
    @GET("v4/odrdToken")
    suspend fun getConsumerToken(
        @Query("odrdTripId") tripId: String
    ): OdrdConsumerTokenResponse
}
