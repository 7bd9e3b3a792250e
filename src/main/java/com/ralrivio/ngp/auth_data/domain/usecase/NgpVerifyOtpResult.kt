/*
 * Verification outcome: Success holds the session token, and Fail holds a message and a code, both
 * empty by default.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

sealed class NgpVerifyOtpResult {
    data class Success(val otpSessionToken: String) : NgpVerifyOtpResult()
    data class Fail(val message: String = "", val code: String = "") : NgpVerifyOtpResult()
}
