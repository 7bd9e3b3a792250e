/*
 * Holds one file entry's name, content type, url and nested Details, each optional and null when
 * its JSON key is absent.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class File(
    @Json(name = "fileName")
    val fileName: String? = null,
    @Json(name = "details")
    val details: Details? = null,
    @Json(name = "contentType")
    val contentType: String? = null,
    @Json(name = "url")
    val url: String? = null,
)
