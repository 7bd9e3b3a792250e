/*
 * Declares the token refresh call on the "base_sv" client, sending the refresh token as a form
 * field named "refreshToken".
 */
package com.ralrivio.ngp.auth_data.data_source.remote.service

import com.ralrivio.ngp.core_network.model.TokenRefresh
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NgpRefreshTokenService {
    @FormUrlEncoded
    @POST("tokens/v1.0/refresh")
    suspend fun refreshToken(
        @Field("refreshToken") refreshToken: String
    ): TokenRefresh
}
