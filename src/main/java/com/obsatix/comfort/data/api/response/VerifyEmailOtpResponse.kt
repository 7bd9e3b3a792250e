/*
 * Gson maps an email OTP verification reply onto this class: a status code, a message and a token
 * pair.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class VerifyEmailOtpResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String
)
