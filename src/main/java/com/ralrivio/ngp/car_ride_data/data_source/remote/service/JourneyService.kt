/*
 * Retrofit calls for a passenger's saved journeys, all on one collection path: POST adds a
 * journey, GET lists them and DELETE removes one by its Int id. Each call suspends and throws on a
 * non-2xx status.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.SaveJourneyRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.GetJourneysResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpSaveJourneysResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface JourneyService {

    @POST("pdcp/pax/v1.3/favorites/journeys")
    suspend fun saveJourney(
        @Body request: SaveJourneyRequest
    ): NgpSaveJourneysResponse

    @GET("pdcp/pax/v1.3/favorites/journeys")
    suspend fun getJourneys(): GetJourneysResponse

    /**
     * The Int id is written straight into the path, so 42 requests favorites/journeys/42.
     */
    @DELETE("pdcp/pax/v1.3/favorites/journeys/{journeyId}")
    suspend fun deleteJourney(@Path("journeyId") journeyId: Int): GenericResponse
}
