/*
 * Holds one nested entry of a WhatsNewDataItem items list: texts, a deeplink, a tracking type and
 * displayIndex, all nullable and defaulting to null so missing or null keys still decode.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhatsNewItemResponse (
    @Json(name = "id") val id: String? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "deeplink") val deeplink: String? = null,
    @Json(name = "eventTrackingType") val eventTrackingType: String? = null,
    @Json(name = "displayIndex") val displayIndex: Int? = null,
    @Json(name = "__typename") val typename: String? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null
)
