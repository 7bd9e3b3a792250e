/*
 * One service container entry: nested ServiceItem list, typename read from "__typename", id,
 * title, key and timestamps, all null unless given, with a generated Moshi adapter.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceContainerItem(

    @Json(name = "createdAt")
    val createdAt: String? = null,

    @Json(name = "service")
    val service: List<ServiceItem>? = null,

    @Json(name = "__typename")
    val typename: String? = null,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "key")
    val key: String? = null,

    @Json(name = "updatedAt")
    val updatedAt : String? = null
)
