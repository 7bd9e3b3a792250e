/*
 * Holds one service entry from a shopfront response. Each property is nullable with a null
 * default, so any key that is absent or JSON null leaves that property null.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Setting generateAdapter = true has Moshi use ServiceItemJsonAdapter for this type instead of
 * reflection.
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
  @Json(name = "newMedia")
  val newMedia: List<Media>? = null,
  @Json(name = "thumbnail")
  val thumbnail: List<Media>? = null
)
