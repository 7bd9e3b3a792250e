/*
 * Data model for one prompt panel entry decoded from JSON, where every property is nullable,
 * defaults to null, and uses its own name as JSON key except typename, read from "__typename".
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromptPanelItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "media") val media: List<Media?>? = null,
    @Json(name = "__typename") val typename: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
)
