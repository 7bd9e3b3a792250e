/*
 * Holds an image entry's metadata. createdAt and updatedAt are non-nullable and have no default,
 * so both must be supplied, while description, file and title default to null.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardImage(

    @Json(name = "createdAt")
    val createdAt: String,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "file")
    val file: List<MediaFile>? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "updatedAt")
    val updatedAt: String
)
