package com.ralrivio.zig_around_data.model

import unnamed.Json
import unnamed.JsonClass

/**
 * Neither field has a default, so both Name and RouteId must be supplied.
 */
@JsonClass(generateAdapter = true)
data class RouteDetails(
    @Json(name = "Name")
    val name: String,
    @Json(name = "RouteId")
    val routeId: Long,
) : CommonData()
