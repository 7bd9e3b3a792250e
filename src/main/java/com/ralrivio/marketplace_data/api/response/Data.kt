/*
 * Carries a single nullable uri read from the "uri" JSON key.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Data(
  @Json(name ="uri")
  val uri: String? = null
)
