/*
 * Declares the Retrofit calls for logging in and logging out, which DataSourceModule binds to the
 * "auth_sv" client. Both calls suspend and return the parsed response body.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.service

import com.ralrivio.ngp.auth_data.data_source.remote.request.LoginRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpLogoutRequest
import com.ralrivio.ngp.auth_data.data_source.remote.response.LoginResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.NgpLogoutResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface NgpAccountService {
    @POST("accounts/v1.0/logout")
    suspend fun logout(
        @Body request: NgpLogoutRequest
    ): NgpLogoutResponse

    /**
     * Retrofit sends the OTP session token exactly as given in the Authorization header, so the
     * caller must supply any scheme prefix.
     */
    @POST("accounts/v1.0/login")
    suspend fun login(
        @Header("Authorization") otpSessionToken: String,
        @Body request: LoginRequest,
    ): LoginResponse
}
