/*
 * Holds one media entry as read from JSON. It has optional text fields, a list of file variants
 * and pixel dimensions. Moshi code generation builds its adapter, and every absent key falls back
 * to null.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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
    val height: Int? = null,
)
