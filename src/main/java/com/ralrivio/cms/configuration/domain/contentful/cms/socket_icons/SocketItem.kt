package com.ralrivio.cms.configuration.domain.contentful.cms.socket_icons

import com.ralrivio.evcharging.model.cms.socket_icons.Icon
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every field is required and non-null. The JSON key __typename maps to typename.
 */
@JsonClass(generateAdapter = true)
data class SocketItem(
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "group")
    val group: String,
    @Json(name = "icon")
    val icon: Icon,
    @Json(name = "id")
    val id: String,
    @Json(name = "key")
    val key: String,
    @Json(name = "scope")
    val scope: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "__typename")
    val typename: String,
    @Json(name = "updatedAt")
    val updatedAt: String
)
