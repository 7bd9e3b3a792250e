package com.ralrivio.evcharging.model.cms.socket_icons

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * All four fields are required; nothing here checks url or contentType format.
 */
@bg5(generateAdapter = true)
data class File(
    @xf5(name = "contentType")
    val contentType: String,
    @xf5(name = "details")
    val details: Details,
    @xf5(name = "fileName")
    val fileName: String,
    @xf5(name = "url")
    val url: String
)
