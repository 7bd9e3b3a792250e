/*
 * Gson maps a phone OTP verification reply onto this class, with the same fields as the email
 * reply plus encMobile.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class VerifyOtpResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("encMobile") val encryptedCountryCodeAndMobile: String
)
