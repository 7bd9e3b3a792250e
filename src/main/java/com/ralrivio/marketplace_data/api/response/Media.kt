/*
 * Moshi model for a media entry with string timestamps, a title, a description, integer width and
 * height, and a list of files; all seven fields are nullable and default to null.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Media(
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "file")
    val file: List<MediaFile?>? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
    @Json(name = "width")
    val width: Int? = null,
    @Json(name = "height")
    val height: Int? = null
)
