/*
 * Holds the verification flag and session token, both required; Moshi generates its JSON adapter.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpVerifyOtpResponse(
    val verified: Boolean,
    val otpSessionToken: String
)
