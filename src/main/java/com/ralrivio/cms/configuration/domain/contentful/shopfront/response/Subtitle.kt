/*
 * Moshi-mapped value with optional data, a nodeType string and a list of possibly-null content
 * items, all defaulting to null.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subtitle(
    @Json(name = "data")
    val data: Data? = null,
    @Json(name = "nodeType")
    val nodeType: String? = null,
    @Json(name = "content")
    val content: List<ContentItem?>? = null
)
