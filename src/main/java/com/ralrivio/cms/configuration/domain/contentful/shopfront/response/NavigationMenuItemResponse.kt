/*
 * Holds one navigation menu entry read from JSON. Every property is nullable and defaults to null,
 * so any missing key yields null. The annotations map each property to its JSON name, with
 * typename read from "__typename".
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationMenuItemResponse(
        @Json(name = "__typename") val typename: String? = null,
        @Json(name = "id") val id: String? = null,
        @Json(name = "key") val key: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "enabled") val enabled: Boolean? = null,
        @Json(name = "order") val order: Int? = null,
        @Json(name = "link") val link: String? = null,
        @Json(name = "hasNewBadge") val hasNewBadge: Boolean? = null,
        @Json(name = "analyticsEventName") val analyticsEventName: String? = null
)
