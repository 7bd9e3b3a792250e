/*
 * Holds an error's message, code and nested payload, each optional and null by default.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericError(
  @Json(name = "message") val message: String? = null,
  @Json(name = "code") val code: String? = null,
  @Json(name = "data") val data: GenericErrorDataPayload? = null
)
