package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

/**
 * Every field is optional, so a missing "uri" stays null.
 */
@JsonModel(generateAdapter = true)
data class Data(
  @JsonName(name ="uri")
  val uri: String? = null
)
