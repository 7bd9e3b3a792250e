/*
 * Holds one service entry from a JSON response, where every key may be missing or null.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so a partial object always builds. The
 * JsonClass flag makes Moshi use ServiceItemJsonAdapter, and each Json name maps a property to its
 * key, such as __typename to typename.
 */
@JsonClass(generateAdapter = true)
data class ServiceItem(
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "enable")
    val enable: Boolean? = null,
    @Json(name = "comingSoon")
    val comingSoon: Boolean? = null,
    @Json(name = "__typename")
    val typename: String? = null,
    @Json(name = "link")
    val link: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
    @Json(name = "subtitle")
    val subtitle: Any? = null,
    @Json(name = "subtitle2")
    val subtitle2: Any? = null,
    @Json(name = "icon")
    val icon: Icon? = null,
    @Json(name = "thumbnail")
    val thumbnail: List<Media>? = null
)
