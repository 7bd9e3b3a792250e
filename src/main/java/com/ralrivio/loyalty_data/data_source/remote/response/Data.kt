/*
 * Carries an optional uri string, null when the JSON omits it.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Data(
  @Json(name = "uri")
  val uri: String? = null
)
