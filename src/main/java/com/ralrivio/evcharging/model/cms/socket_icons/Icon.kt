package com.ralrivio.evcharging.model.cms.socket_icons

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Timestamps stay plain strings; file nests File, Details and Image.
 */
@bg5(generateAdapter = true)
data class Icon(
    @xf5(name = "createdAt")
    val createdAt: String,
    @xf5(name = "file")
    val file: File,
    @xf5(name = "title")
    val title: String,
    @xf5(name = "updatedAt")
    val updatedAt: String
)
