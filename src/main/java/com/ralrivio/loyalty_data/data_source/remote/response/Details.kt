package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both fields default to null. size is nullable, so a missing value stays distinct from zero.
 */
@bg5(generateAdapter = true)
data class Details(
  @xf5(name = "image")
  val image: Image? = null,
  @xf5(name = "size")
  val size: Int? = null
)
