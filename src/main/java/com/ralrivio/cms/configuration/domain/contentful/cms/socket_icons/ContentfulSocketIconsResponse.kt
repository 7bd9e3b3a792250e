package com.ralrivio.cms.configuration.domain.contentful.cms.socket_icons

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Only socketItems has a default, so limit, skip and total must be present in the JSON.
 */
@bg5(generateAdapter = true)
data class ContentfulSocketIconsResponse(
    @xf5(name = "data")
    val socketItems: List<SocketItem>? = null,
    @xf5(name = "limit")
    val limit: Int,
    @xf5(name = "skip")
    val skip: Int,
    @xf5(name = "total")
    val total: Int
)
