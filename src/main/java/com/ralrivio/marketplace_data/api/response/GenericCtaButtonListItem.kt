/*
 * Holds one call-to-action button entry from a response. Every field is a nullable string that
 * defaults to null, and @Json maps the key __typename onto typename.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericCtaButtonListItem(
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "__typename")
    val typename: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "ctaLink")
    val ctaLink: String? = null,
    @Json(name = "ctaLabel")
    val ctaLabel: String? = null,
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null
)
