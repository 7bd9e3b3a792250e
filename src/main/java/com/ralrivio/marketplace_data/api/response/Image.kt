package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Constructor parameter order must match the reflective constructor signature used in
 * ImageJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "file") val file: File? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null,
    @Json(name = "width") val width: Int? = null,
    @Json(name = "height") val height: Int? = null,
)
