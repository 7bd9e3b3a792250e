/*
 * Models one node of a recursive structure whose content holds child ContentItem nodes; every key
 * is optional and defaults to null.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentItem(
    @Json(name = "data") val data: Data? = null,
    @Json(name = "nodeType") val nodeType: String? = null,
    @Json(name = "content") val content: List<ContentItem>? = null,
    @Json(name = "marks") val marks: List<Any?>? = null,
    @Json(name = "value") val value: String? = null
)
