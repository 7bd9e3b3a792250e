/*
 * Holds a service group: its identifiers and timestamps, a title, a "__typename" value and a list
 * of ServiceContainerItem entries.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any subset of keys can be decoded.
 */
@JsonClass(generateAdapter = true)
data class ServiceGroupContainer(
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "serviceContainers") val serviceContainers: List<ServiceContainerItem>? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "__typename") val typename: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null
)
