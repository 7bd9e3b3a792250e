/*
 * Holds one item of a shopfront content response, with every property nullable and defaulting to
 * null so that any subset of keys can be decoded; each @Json name maps a property to its JSON key,
 * including __typename onto typename.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentfulItemV2(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "index")
    val index: Int? = null,

    @Json(name = "key")
    val key: String? = null,

    @Json(name = "group")
    val group: String? = null,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "__typename")
    val typename: String? = null,

    @Json(name = "updatedAt")
    val updatedAt: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "createdAt")
    val createdAt: String? = null,

    @Json(name = "values")
    val values: List<String>? = null,

    @Json(name = "media")
    val media: List<Media>? = null
)
