/*
 * Describes one page row entry: text fields, an image, two optional flags and a nested list of
 * button items decoded through GenericCtaButtonListItem's adapter. subtitle is typed Any?, so
 * Moshi fills it with whatever plain JSON value arrives, such as a string, a map or a list.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
