/*
 * Holds integer height and width for an image; Details nests it.
 */
package com.ralrivio.evcharging.model.cms.socket_icons

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "height")
    val height: Int,
    @Json(name = "width")
    val width: Int
)
