/*
 * Holds an icon's timestamps, description, title and file, with all five properties nullable so
 * any JSON key may be absent or null.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.external_apps

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Icon(
    @Json(name = "createdAt")
    val createdAt: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "file")
    val file: File?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "updatedAt")
    val updatedAt: String?
)
