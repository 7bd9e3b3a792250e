package com.ralrivio.evcharging.model.cms.socket_icons

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Width and height are plain Ints, and no check rejects zero or negative sizes.
 */
@bg5(generateAdapter = true)
data class Image(
    @xf5(name = "height")
    val height: Int,
    @xf5(name = "width")
    val width: Int
)
