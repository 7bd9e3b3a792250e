/*
 * Fetches a country list with a bodiless GET as a suspend call.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.WACountryResponse
import retrofit2.http.GET

interface WhatsAppService {
    @GET("v3/getWACountryList")
    suspend fun getWACountryList(): WACountryResponse
}
