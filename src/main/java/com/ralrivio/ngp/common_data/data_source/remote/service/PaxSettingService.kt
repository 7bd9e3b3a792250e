/*
 * Same query and response type as NewSettingService, but requests the plain relative settings path
 * instead.
 */
package com.ralrivio.ngp.common_data.data_source.remote.service

import com.ralrivio.ngp.common_data.data_source.remote.response.PaxSettingResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PaxSettingService {

    @GET("settings")
    suspend fun getAppSettings(
        @Query("deviceType") deviceType: String = "ANDROID",
    ) : PaxSettingResponse
}
