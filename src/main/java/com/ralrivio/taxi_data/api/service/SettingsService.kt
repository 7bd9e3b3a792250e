/*
 * Fetches settings with a GET whose three required arguments are appended as query parameters, so
 * no request body is sent.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.SettingsResponse
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface SettingsService {
    @GET("v3/settings")
    fun getSettings(
        @Query("deviceUDID") deviceUDID: String,
        @Query("deviceType") deviceType: String,
        @Query("vehicleTypeVer") vehicleTypeVer: String
    ): Single<SettingsResponse>
}
