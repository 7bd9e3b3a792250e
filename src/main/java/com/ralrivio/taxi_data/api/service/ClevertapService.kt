/*
 * One suspend call that posts a profile-deletion request with a fixed JSON Content-Type header; it
 * returns the parsed body and throws on HTTP errors.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.request.CTDeleteProfileRequest
import com.ralrivio.taxi_data.api.response.CTGenericResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Provide the interface for making Retrofit network calls (Clevertap).
 */

interface ClevertapService {

    @Headers("Content-Type: application/json")
    @POST("delete/profiles.json")
    suspend fun deleteProfile(@Body request: CTDeleteProfileRequest): CTGenericResponse

}
