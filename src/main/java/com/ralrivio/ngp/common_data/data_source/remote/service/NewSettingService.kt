/*
 * Fetches app settings from a versioned path; deviceType defaults to ANDROID and the reply parses
 * into PaxSettingResponse.
 */
package com.ralrivio.ngp.common_data.data_source.remote.service

import com.ralrivio.ngp.common_data.data_source.remote.response.PaxSettingResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface NewSettingService {

    @GET("pdcp/pax/v1.3/settings")
    suspend fun getAppSettings(
        @Query("deviceType") deviceType: String = "ANDROID",
    ): PaxSettingResponse
}
