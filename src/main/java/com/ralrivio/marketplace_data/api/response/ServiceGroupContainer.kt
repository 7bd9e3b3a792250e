/*
 * Holds one group of service containers read from JSON. Every property is nullable and defaults to
 * null, so missing keys still yield an instance, and the "__typename" key maps to typename.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceGroupContainer(
    @param:Json(name = "createdAt") val createdAt: String? = null,
    @param:Json(name = "id") val id: String? = null,
    @param:Json(name = "key") val key: String? = null,
    @param:Json(name = "serviceContainers") val serviceContainers: List<ServiceContainerItem>? = null,
    @param:Json(name = "title") val title: String? = null,
    @param:Json(name = "__typename") val typename: String? = null,
    @param:Json(name = "updatedAt") val updatedAt: String? = null
)
