package com.ralrivio.evcharging.model.cms.socket_icons

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Both fields are required and non-null; image nests width and height.
 */
@bg5(generateAdapter = true)
data class Details(
    @xf5(name = "image")
    val image: Image,
    @xf5(name = "size")
    val size: Int
)
