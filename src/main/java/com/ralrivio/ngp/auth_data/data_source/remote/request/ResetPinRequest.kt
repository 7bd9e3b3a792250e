/*
 * Request body for a PIN reset: type picks the reset path, and payload carries the new PIN plus
 * currentPinCode and otpSessionToken, which default to null.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPinRequest(
    val type: ResetType,
    val payload: PayloadRequest
) {

    enum class ResetType {
        EMAIL_OTP,

        EXISTING_PIN
    }

    @JsonClass(generateAdapter = true)
    data class PayloadRequest(
        val pinCode: String,
        val currentPinCode: String? = null,
        val otpSessionToken: String? = null
    )
}
