/*
 * Holds one socket icon response as the optional item list under the JSON key data and the integer
 * limit, skip and total fields; only the list has a default.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.socket_icons

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ContentfulSocketIconsResponse(
    @Json(name = "data")
    val socketItems: List<SocketItem>? = null,
    @Json(name = "limit")
    val limit: Int,
    @Json(name = "skip")
    val skip: Int,
    @Json(name = "total")
    val total: Int
)
