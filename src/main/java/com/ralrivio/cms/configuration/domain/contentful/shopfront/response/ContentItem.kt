/*
 * Models one node of a recursive content tree whose children sit in content; every property
 * defaults to null, so any subset of keys decodes.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentItem(

    @Json(name = "data")
    val data: Data? = null,

    @Json(name = "nodeType")
    val nodeType: String? = null,

    @Json(name = "content")
    val content: List<ContentItem?>? = null,

    @Json(name = "marks")
    val marks: List<Any?>? = null,

    @Json(name = "value")
    val value: String? = null
)
