/*
 * Holds an icon entry read by Moshi from JSON: title, description, timestamps and a nested file,
 * each null when absent.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Icon(
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "file") val file: File? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null,
)
