/*
 * Holds ten optional fields parsed from a JSON object, each null when absent. subtitle is typed
 * Any so it accepts any JSON value, and the key __typename maps to typename.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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
    val updatedAt: String? = null
)
