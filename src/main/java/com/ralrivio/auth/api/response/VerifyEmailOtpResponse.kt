/*
 * Holds the Gson-mapped reply to an email OTP check: a response code, a message and the issued
 * access and refresh tokens.
 */
package com.ralrivio.auth.api.response

import com.google.gson.annotations.SerializedName

data class VerifyEmailOtpResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String
)
