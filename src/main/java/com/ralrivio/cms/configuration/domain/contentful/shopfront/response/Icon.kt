/*
 * Holds one icon entry parsed from JSON by Moshi. Each property reads the JSON key of the same
 * name and is null when that key is missing.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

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
