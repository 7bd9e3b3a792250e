/*
 * Two PIN-reset payloads: one proves identity with an OTP session token, the other with the
 * current PIN.
 */
package com.ralrivio.ngp.auth_data.domain.payload

sealed interface ResetPinPayload {
    data class Forget(
        val pinCode: String,
        val otpSessionToken: String
    ) : ResetPinPayload

    data class Change(
        val pinCode: String,
        val currentPinCode: String
    ) : ResetPinPayload
}
