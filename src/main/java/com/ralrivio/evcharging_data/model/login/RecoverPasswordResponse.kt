/*
 * Holds two required strings, message and status, read from the JSON keys of the same names.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecoverPasswordResponse(
    @Json(name = "message")
    val message: String,
    @Json(name = "status")
    val status: String
)
