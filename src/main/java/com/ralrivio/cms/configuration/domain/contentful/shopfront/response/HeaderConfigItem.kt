/*
 * Describes one header configuration entry read from JSON: an id, service, key and value, a
 * description, and who created or updated it and when. Every field is nullable and defaults to
 * null.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderConfigItem(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "service") val service: String? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "createdBy") val createdBy: String? = null,
    @Json(name = "updatedBy") val updatedBy: String? = null,
    @Json(name = "createdDate") val createdDate: String? = null,
    @Json(name = "updatedDate") val updatedDate: String? = null
)
