/*
 * Describes an image together with its size as required fields; a missing or null key fails
 * parsing.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.external_apps

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Details(
    @Json(name = "image")
    val image: Image,
    @Json(name = "size")
    val size: Int
)
