/*
 * Wraps the OTP service. Verification returns the service's ApiCall unchanged, while both OTP
 * requests run inside flows that emit a single Success or, after logging, a single Error.
 */
package com.ralrivio.auth.repository.verifyotp

import com.ralrivio.auth.api.response.VerifyOtpResponse
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.ApiCall
import unnamed.LoggerFacade
import unnamed.OtpDataSource
import unnamed.OtpService

class VerifyOtpRemoteData(private val otpService: OtpService) : OtpDataSource {
    override fun verifyOtp(
        countryCode: String,
        mobileNumber: String,
        otp: String,
        referenceId: String?
    ): ApiCall<VerifyOtpResponse> =
        otpService.verifyOtp(countryCode, mobileNumber, otp, referenceId)

    override fun requestWaOtp(
        countryCode: String,
        mobileNumber: String
    ): Flow<Result<GenericResponse>> = flow {
        // The flow is cold, so the request runs only when it is collected, and again on each
        // collection.
        try {
            val result = otpService.requestWaOtp(countryCode, mobileNumber)
            emit(Result.Success(result))
        } catch (e: Exception) {
            // The exception is logged and emitted as an Error instead of being rethrown, so
            // collectors still receive exactly one value.
            LoggerFacade.e(e)
            emit(Result.Error(e))
        }
    }

    override fun requestOtp(
        countryCode: String,
        mobileNumber: String
    ): Flow<Result<GenericResponse>> = flow {
        try {
            val result = otpService.requestOtp(countryCode, mobileNumber)
            emit(Result.Success(result))
        } catch (e: Exception) {
            LoggerFacade.e(e)
            emit(Result.Error(e))
        }
    }
}
