/*
 * Holds a route's name and numeric id, both required, under the JSON keys Name and RouteId.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RouteDetails(
    @Json(name = "Name")
    val name: String,
    @Json(name = "RouteId")
    val routeId: Long,
) : CommonData()
