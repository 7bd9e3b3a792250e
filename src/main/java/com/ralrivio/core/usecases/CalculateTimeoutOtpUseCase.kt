/*
 * Contract that turns OTP timeout settings and request history into a Flow of Long values.
 * Timeouts are given in minutes.
 */
package com.ralrivio.core.usecases

import kotlinx.coroutines.flow.Flow

interface CalculateTimeoutOtpUseCase {
    suspend fun invoke(param: CalculateTimeoutOtpUseCase.Param): Flow<Long>

    data class Param(
        val otpTimeoutInMin: Long,
        val maxOtpRequests: Int,
        val maxOtpRequestTimeoutInMin: Long,
        val lastOtpRequestDateTime: Long,
        val numberOfOtpRequest: Int,
    )
}
