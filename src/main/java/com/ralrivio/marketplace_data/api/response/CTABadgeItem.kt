/*
 * Describes a badge item read from JSON. Every field is optional and defaults to null when its key
 * is absent, the __typename key maps to typename, and subtitle has type Any, so no fixed shape is
 * imposed on it.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CTABadgeItem(
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "enable")
    val enable: Boolean? = null,
    @Json(name = "subtitle")
    val subtitle: Any? = null,
    @Json(name = "__typename")
    val typename: String? = null,
    @Json(name = "link")
    val link: String? = null,
    @Json(name = "icon")
    val icon: Icon? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
)
