/*
 * Describes a device-verification request: a VerifyType choosing EMAIL_OTP or PIN, plus a payload
 * object.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyThisDeviceRequest(
    val type: VerifyType,
    val payload: PayloadRequest
) {
    enum class VerifyType {
        EMAIL_OTP,
        PIN
    }

    /**
     * Both payload fields default to null, and nothing here ties which one is set to the chosen
     * type.
     */
    @JsonClass(generateAdapter = true)
    data class PayloadRequest(val pinCode: String? = null, val otpSessionToken: String? = null)
}
