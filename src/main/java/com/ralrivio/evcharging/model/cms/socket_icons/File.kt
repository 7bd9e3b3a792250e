/*
 * Describes a stored file: its content type, name, URL and nested Details. All four are required
 * when parsed.
 */
package com.ralrivio.evcharging.model.cms.socket_icons

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class File(
    @Json(name = "contentType")
    val contentType: String,
    @Json(name = "details")
    val details: Details,
    @Json(name = "fileName")
    val fileName: String,
    @Json(name = "url")
    val url: String
)
