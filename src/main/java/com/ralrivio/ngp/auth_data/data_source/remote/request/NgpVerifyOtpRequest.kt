/*
 * Holds the JSON body for checking a one-time code; unlike the send request, country code and
 * mobile are strings.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonClass

/**
 * Email defaults to null, so callers may omit it, while code must be supplied.
 */
@JsonClass(generateAdapter = true)
data class NgpVerifyOtpRequest(
    val email: String? = null,
    val countryCode: String?,
    val mobile: String?,
    val deviceUDID: String,
    val connection: String,
    val code: Short,
    val deviceType: String = "Android",
    val userType: String = "PAX",
)
