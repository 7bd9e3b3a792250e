package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * All properties default to null, so an empty JSON object still builds an instance.
 */
@bg5(generateAdapter = true)
data class ContentItem(
  @xf5(name = "data")
  val `data`: Data? = null,
  @xf5(name = "nodeType")
  val nodeType: String? = null,
  @xf5(name = "content")
  val content: List<ContentItem>? = null,
  @xf5(name = "marks")
  val marks: List<Any>? = null,
  @xf5(name = "value")
  val `value`: String? = null
)
