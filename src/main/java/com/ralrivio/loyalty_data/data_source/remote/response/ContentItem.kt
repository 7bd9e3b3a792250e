/*
 * Models one tree node from JSON, with a node type, optional data and text value, untyped marks
 * and nested ContentItem children.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ContentItem(
  @Json(name = "data")
  val `data`: Data? = null,
  @Json(name = "nodeType")
  val nodeType: String? = null,
  @Json(name = "content")
  val content: List<ContentItem>? = null,
  @Json(name = "marks")
  val marks: List<Any>? = null,
  @Json(name = "value")
  val `value`: String? = null
)
