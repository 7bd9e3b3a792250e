/*
 * Describes a file by content type, name, URL and nested Details, with every property non-null.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.external_apps

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class File(
    @Json(name = "contentType")
    val contentType: String,
    @Json(name = "details")
    val details: Details,
    @Json(name = "fileName")
    val fileName: String,
    @Json(name = "url")
    val url: String
)
