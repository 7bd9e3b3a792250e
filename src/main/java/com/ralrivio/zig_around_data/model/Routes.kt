/*
 * Pairs a booking reference with its route details; RoutesJsonAdapter maps them to the JSON keys
 * BookingReference and RouteDetails.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Routes(
    @Json(name = "BookingReference")
    val bookingReference: Long,
    @Json(name = "RouteDetails")
    val routeDetails: List<RouteDetails>,
) : CommonData()
