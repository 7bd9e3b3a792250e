/*
 * Carries an error payload whose code may be any JSON type, plus a numeric status code.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericErrorDataPayload(
  @Json(name = "message") val message: String? = null,
  @Json(name = "code") val code: Any? = null,
  @Json(name = "status_code") val status_code: Int? = null
){

  /**
   * Prefers code as text; when code is null, falls back to status_code, giving "null" if that is
   * null too.
   */
  fun responseCode(): String = code?.toString()?.removeDecimal() ?:status_code.toString()
}
