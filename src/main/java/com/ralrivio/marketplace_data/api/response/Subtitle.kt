/*
 * Moshi model of a node holding optional data, a node type and child content items, each
 * defaulting to null.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subtitle (
    @Json(name = "data")
    val data: Data? = null,

    @Json(name = "nodeType")
    val nodeType: String? = null,

    @Json(name = "content")
    val content: List<ContentItem>? = null
)
