/*
 * Holds one call-to-action badge entry read from JSON through Moshi. Every property is nullable
 * and defaults to null, so any key may be missing, and the @Json annotations fix the JSON names.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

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
    val updatedAt: String? = null
)
