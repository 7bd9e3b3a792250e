/*
 * Holds the decoded fields of one service group, including its list of service containers.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any key missing from the input is simply left null.
 */
@JsonClass(generateAdapter = true)
data class ServiceGroupContainer(
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "serviceContainers")
    val serviceContainers: List<ServiceContainerItem>? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "__typename")
    val typename: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null
)
