/*
 * Models the error object inside a response: a message, a code string and an optional data
 * payload, each read from the JSON key of the same name.
 */
package com.ralrivio.core.global

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericError(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "data")
    val data: GenericErrorDataPayload? = null,
)
