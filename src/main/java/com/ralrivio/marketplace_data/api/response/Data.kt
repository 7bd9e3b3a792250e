package com.ralrivio.marketplace_data.api.response

import unnamed.JsonModel
import unnamed.JsonName

/**
 * Every field is optional, so a missing "uri" stays null.
 */
@JsonModel(generateAdapter = true)
data class Data(
  @JsonName(name ="uri")
  val uri: String? = null
)
