/*
 * Holds one shopfront page row item, with every field nullable and defaulting to null so that a
 * JSON object missing any key still builds. GenericPageRowListItemJsonAdapter reads and writes it.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use a generated adapter class instead of reflection. subtitle
 * is typed Any?, so it keeps whatever JSON value arrives.
 */
@JsonClass(generateAdapter = true)
data class GenericPageRowListItem(
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "subtitle")
    val subtitle: Any? = null,
    @Json(name = "__typename")
    val typename: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
    @Json(name = "link")
    val link: String? = null,
    @Json(name = "image")
    val image: Image? = null,
    @Json(name = "enable")
    val enable: Boolean? = null,
    @Json(name = "comingSoon")
    val comingSoon: Boolean? = null,
    @Json(name = "genericCtaButtonList")
    val genericCtaButtonList: List<GenericCtaButtonListItem>? = null
)
