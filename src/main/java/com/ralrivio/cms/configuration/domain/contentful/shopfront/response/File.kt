/*
 * Holds one file entry from a shopfront response: its name, nested details, content type and URL.
 * Each is nullable and defaults to null when absent.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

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
