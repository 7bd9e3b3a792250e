package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

/**
 * Every property defaults to null, so an empty JSON object still parses.
 */
@JsonModel(generateAdapter = true)
data class File(
  @JsonName(name = "fileName")
  val fileName: String? = null,
  @JsonName(name = "details")
  val details: Details? = null,
  @JsonName(name = "contentType")
  val contentType: String? = null,
  @JsonName(name = "url")
  val url: String? = null
)
