/*
 * Holds a titled icon entry with creation and update time strings and its File; all four fields
 * are required.
 */
package com.ralrivio.evcharging.model.cms.socket_icons

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Icon(
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "file")
    val file: File,
    @Json(name = "title")
    val title: String,
    @Json(name = "updatedAt")
    val updatedAt: String
)
