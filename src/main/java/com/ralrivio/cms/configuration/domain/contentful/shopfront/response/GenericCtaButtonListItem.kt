/*
 * Holds one call-to-action button entry: creation and update times, type name, id, link, label and
 * key. All are nullable strings that default to null when absent.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericCtaButtonListItem(
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "__typename")
    val typename: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "ctaLink")
    val ctaLink: String? = null,
    @Json(name = "ctaLabel")
    val ctaLabel: String? = null,
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null
)
