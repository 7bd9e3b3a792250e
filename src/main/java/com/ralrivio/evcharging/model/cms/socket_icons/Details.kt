/*
 * Holds an image's dimensions and an integer size; when parsed, both are required.
 */
package com.ralrivio.evcharging.model.cms.socket_icons

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Details(
    @Json(name = "image")
    val image: Image,
    @Json(name = "size")
    val size: Int
)
