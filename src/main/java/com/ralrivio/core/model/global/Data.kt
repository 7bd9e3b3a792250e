/*
 * Nullable error details (code, message and status code), bound to snake_case JSON keys and given
 * a generated Moshi adapter.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name="error_code")
    val errorCode: Int?,
    @Json(name="message")
    val message: String?,
    @Json(name="status_code")
    val statusCode: Int?
)
