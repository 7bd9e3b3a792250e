package com.ralrivio.evcharging.model.cms.socket_icons

import unnamed.bg5
import unnamed.xf5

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
