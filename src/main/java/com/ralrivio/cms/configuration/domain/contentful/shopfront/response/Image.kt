/*
 * Holds one image entry parsed from JSON by Moshi: the same five properties as Icon plus optional
 * integer width and height, and every property is null when its key is absent.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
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
    @Json(name = "width")
    val width: Int? = null,
    @Json(name = "height")
    val height: Int? = null,
)
