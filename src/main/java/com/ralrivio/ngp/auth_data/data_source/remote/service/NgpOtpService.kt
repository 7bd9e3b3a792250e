/*
 * Declares the two OTP calls on the "auth_sv" client: one sends a code and one verifies it. Both
 * suspend and take their payload as a serialized body.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.service

import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpSendOtpRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpVerifyOtpRequest
import com.ralrivio.ngp.auth_data.data_source.remote.response.NgpSendOtpResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.NgpVerifyOtpResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NgpOtpService {
    @POST("otp/v1.0/send")
    suspend fun sendOtp(
        @Body data: NgpSendOtpRequest
    ): NgpSendOtpResponse

    /**
     * A verify call needs a code produced by a preceding sendOtp.
     */
    @POST("otp/v1.0/verify")
    suspend fun verifyOtp(
        @Body data: NgpVerifyOtpRequest
    ): NgpVerifyOtpResponse
}
