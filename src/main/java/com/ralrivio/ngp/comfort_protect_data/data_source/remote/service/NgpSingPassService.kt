/*
 * Retrofit service that exchanges a SingPass authCode and state pair for the user's details.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.remote.service

import com.ralrivio.core.data.client.ExceptionsMapper
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.response.SingPassDetailsResponse
import com.ralrivio.ngp.core_network.client.error_handling.exception_mapper.SingPassExceptionMapper
import retrofit2.http.GET
import retrofit2.http.Query

interface NgpSingPassService {

    /**
     * The return type is nullable, so callers must handle a missing body as well as a parsed
     * response.
     */
    @GET("singpass-detail")
    @ExceptionsMapper(SingPassExceptionMapper::class)
    suspend fun getSingPassDetail(
        @Query("authCode") authCode: String,
        @Query("state") state: String
    ): SingPassDetailsResponse?

}
