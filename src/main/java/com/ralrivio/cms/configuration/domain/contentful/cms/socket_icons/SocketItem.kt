package com.ralrivio.cms.configuration.domain.contentful.cms.socket_icons

import com.ralrivio.evcharging.model.cms.socket_icons.Icon
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Every field is required and non-null. The JSON key __typename maps to typename.
 */
@bg5(generateAdapter = true)
data class SocketItem(
    @xf5(name = "createdAt")
    val createdAt: String,
    @xf5(name = "group")
    val group: String,
    @xf5(name = "icon")
    val icon: Icon,
    @xf5(name = "id")
    val id: String,
    @xf5(name = "key")
    val key: String,
    @xf5(name = "scope")
    val scope: String,
    @xf5(name = "title")
    val title: String,
    @xf5(name = "__typename")
    val typename: String,
    @xf5(name = "updatedAt")
    val updatedAt: String
)
