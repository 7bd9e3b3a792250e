/*
 * Closed set of outcomes a PIN check can report, so callers can branch over them with an
 * exhaustive when.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

sealed interface VerifyPinResult {
    data object Success : VerifyPinResult
    data class InvalidPin(val message: String? = null) : VerifyPinResult
    /**
     * Carries the attempt count and cooldown copied from the repository exception.
     */
    data class TooManyAttempts(
        val attempts: Int,
        val cooldown: Long,
        val message: String? = null
    ) : VerifyPinResult

    data class ForceResetRequired(val message: String? = null) : VerifyPinResult
    data class Failure(val throwable: Throwable? = null) : VerifyPinResult
}
