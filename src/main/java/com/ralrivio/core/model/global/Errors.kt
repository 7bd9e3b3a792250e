/*
 * Error envelope in which the JSON key "code" fills errorCode, beside a message and an optional
 * nested Data.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Errors(
    @Json(name = "code")
    val errorCode: String?,
    @Json(name="message")
    val message: String?,
    @Json(name="data")
    val data: Data?
)
