/*
 * Holds one content entry decoded from JSON by Moshi, with header texts, call-to-action fields, an
 * enable flag, a target version, and nested item and background image lists.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so any key may be missing or null and decoding
 * still succeeds; __typename maps to typename.
 */
@JsonClass(generateAdapter = true)
data class WhatsNewDataItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "ctaButtonLabel") val ctaButtonLabel: String? = null,
    @Json(name = "ctaActionType") val ctaActionType: String? = null,
    @Json(name = "ctaDeeplink") val ctaDeeplink: String? = null,
    @Json(name = "enable") val enable: Boolean? = null,
    @Json(name = "targetAppVersion") val targetAppVersion: String? = null,
    @Json(name = "items") val items: List<WhatsNewItemResponse>? = null,
    @Json(name = "backgroundImage") val backgroundImage: List<WhatsNewMediaResponse>? = null,
    @Json(name = "__typename") val typename: String? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null
)
