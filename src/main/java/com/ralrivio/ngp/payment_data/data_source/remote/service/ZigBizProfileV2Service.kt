/*
 * Uses the same relative path as ZigBizProfileV1Service but parses the reply as
 * ZigBizProfileV2Response.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.service

import com.ralrivio.ngp.payment_data.data_source.remote.response.ZigBizProfileV2Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ZigBizProfileV2Service {

    @GET("paxapp/users/{id}")
    suspend fun getProfile(
        @Path("id") zigBizUserId: String
    ): ZigBizProfileV2Response
}
