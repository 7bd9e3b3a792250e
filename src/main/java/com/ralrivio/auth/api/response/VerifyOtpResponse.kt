/*
 * Holds the Gson-mapped reply to an OTP check, with the same code, message and token fields as the
 * email variant plus an encrypted mobile value.
 */
package com.ralrivio.auth.api.response

import com.google.gson.annotations.SerializedName

data class VerifyOtpResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    // Encrypted value being "countryCode + phoneNumber"
    @SerializedName("encMobile") val encryptedCountryCodeAndMobile: String
)
