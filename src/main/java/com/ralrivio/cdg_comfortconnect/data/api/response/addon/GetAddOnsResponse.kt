/*
 * Wraps a Meta block and a list of Addon entries under the "Meta" and "Response" keys, and either
 * may be null.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.addon

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAddOnsResponse(
  @Json(name = "Meta") val meta: Meta?,
  @Json(name = "Response") val response: List<Addon>?
)
