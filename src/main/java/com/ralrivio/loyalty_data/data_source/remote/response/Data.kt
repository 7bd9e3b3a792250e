package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * uri defaults to null, so a missing key or an empty object is accepted.
 */
@bg5(generateAdapter = true)
data class Data(
  @xf5(name = "uri")
  val uri: String? = null
)
