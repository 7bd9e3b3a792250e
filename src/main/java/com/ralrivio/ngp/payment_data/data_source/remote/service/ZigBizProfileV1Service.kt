/*
 * Fetches a ZigBiz user profile, with the ID placed in the path. ZigBizProfileV2Service uses the
 * same relative path.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.service

import com.ralrivio.ngp.payment_data.data_source.remote.response.ZigBizProfileResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface ZigBizProfileV1Service {

    @GET("paxapp/users/{id}")
    suspend fun getProfile(
        @Path("id") zigBizUserId: String
    ): ZigBizProfileResponse
}
