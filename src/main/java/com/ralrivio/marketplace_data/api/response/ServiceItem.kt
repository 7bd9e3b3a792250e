/*
 * Holds one service entry read from JSON: flags, texts, an Icon and a list of Media thumbnails.
 * Every property is nullable and defaults to null, so any key may be missing.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceItem(
    @param:Json(name = "createdAt") val createdAt: String? = null,
    @param:Json(name = "enable") val enable: Boolean? = null,
    @param:Json(name = "comingSoon") val comingSoon: Boolean? = null,
    @param:Json(name = "__typename") val typename: String? = null,
    @param:Json(name = "link") val link: String? = null,
    @param:Json(name = "id") val id: String? = null,
    @param:Json(name = "title") val title: String? = null,
    @param:Json(name = "key") val key: String? = null,
    @param:Json(name = "updatedAt") val updatedAt: String? = null,
    @param:Json(name = "subtitle") val subtitle: Any? = null,
    @param:Json(name = "subtitle2") val subtitle2: Any? = null,
    @param:Json(name = "icon") val icon: Icon? = null,
    @param:Json(name = "thumbnail") val thumbnail: List<Media>? = null
)
