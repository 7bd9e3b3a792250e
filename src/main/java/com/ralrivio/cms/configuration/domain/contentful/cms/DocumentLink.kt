/*
 * Holds a document link decoded from JSON with eight required string fields; the JSON key
 * __typename maps to typename, and no field has a default, so every key must appear.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentLink(
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "key")
    val key: String,
    @Json(name = "link")
    val link: String,
    @Json(name = "scope")
    val scope: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "__typename")
    val typename: String,
    @Json(name = "updatedAt")
    val updatedAt: String
)
