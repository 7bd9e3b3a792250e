/*
 * Holds the icon metadata read from JSON; every property is nullable and defaults to null when
 * absent.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Icon(
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "file")
    val file: File? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
)
