/*
 * Holds a trip vehicle's class, type and passenger and luggage capacities, each with an empty or
 * zero default for absent JSON keys.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripVehicle(
    val vehicleClass: String = "",
    val vehicleType: String = "",
    val passengerCapacity: Int = 0,
    val luggageCapacity: Int = 0,
)
