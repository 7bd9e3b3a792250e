/*
 * Moshi model for one file of a media entry, holding a name, a content type, a URL and a list of
 * Details, each nullable with a null default.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaFile(
    @Json(name = "fileName")
    val fileName: String? = null,
    @Json(name = "details")
    val details: List<Details?>? = null,
    @Json(name = "contentType")
    val contentType: String? = null,
    @Json(name = "url")
    val url: String? = null
)
