/*
 * Describes one concrete file of a media entry by name, URL, content type and nested details, with
 * every value optional.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MediaFile(
    @Json(name = "fileName")
    val fileName: String? = null,
    @Json(name = "details")
    val details: List<Details?>? = null,
    @Json(name = "contentType")
    val contentType: String? = null,
    @Json(name = "url")
    val url: String? = null,
)
