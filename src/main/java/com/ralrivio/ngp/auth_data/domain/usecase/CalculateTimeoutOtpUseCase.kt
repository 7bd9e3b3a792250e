package com.ralrivio.ngp.auth_data.domain.usecase

import kotlinx.coroutines.flow.Flow

interface CalculateTimeoutOtpUseCase {
    /**
     * Identifies the account whose blocked OTP time verifyBlockedOtpRequest checks.
     */
    data class Parameter(
        val accountId: String,
        val connection: String
    )

    suspend operator fun invoke(): Flow<Pair<Long, Float>>

    /**
     * Check the current time has exceeded the blocked time for that account
     */
    suspend fun verifyBlockedOtpRequest(param: Parameter): Boolean
}
