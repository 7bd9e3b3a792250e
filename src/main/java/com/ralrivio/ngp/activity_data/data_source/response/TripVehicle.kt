/*
 * Describes a vehicle by class, type, and passenger and luggage capacities, each with a default
 * used when absent.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripVehicle(
    val vehicleClass: String = "",
    val vehicleType: String = "",
    val passengerCapacity: Int = 0,
    val luggageCapacity: Int = 0
)
