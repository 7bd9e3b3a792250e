/*
 * Holds one page-row item as Moshi reads it from JSON. Each property is bound to the JSON key
 * named in its annotation.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so any key may be missing. Subtitle takes
 * whatever JSON value Moshi produces for it.
 */
@JsonClass(generateAdapter = true)
data class GenericPageRowListItem(
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "subtitle") val subtitle: Any? = null,
    @Json(name = "__typename") val typename: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "image") val image: Image? = null,
    @Json(name = "enable") val enable: Boolean? = null,
    @Json(name = "comingSoon") val comingSoon: Boolean? = null,
    @Json(name = "genericCtaButtonList") val genericCtaButtonList: List<GenericCtaButtonListItem?>? = null,
)
