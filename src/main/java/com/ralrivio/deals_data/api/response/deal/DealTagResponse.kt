/*
 * Models a deal tag with an id, a name and timestamp strings, all nullable, with the JSON key _id
 * mapped to id.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealTagResponse(
    @param:Json(name = "_id")
    val id: String?,
    @param:Json(name = "name")
    val name: String?,
    @param:Json(name = "updatedAt")
    val updatedAt: String?,
    @param:Json(name = "createdAt")
    val createdAt: String?,
)
