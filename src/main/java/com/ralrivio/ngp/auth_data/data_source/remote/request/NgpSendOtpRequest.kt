/*
 * Holds the JSON body for requesting a one-time code; email and the phone fields are nullable.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and property names become the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class NgpSendOtpRequest(
    val email: String?,
    val countryCode: Short?,
    val mobile: Long?,
    val deviceUDID: String,
    val connection: String,
    val deviceType: String = "Android",
    val userType: String = "PAX",
)
