/*
 * Holds a vehicle's class and type as strings, with its passenger and luggage capacities as
 * integers.
 */
package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json

/**
 * vehicleType stays a plain String here rather than a VehicleType value.
 */
data class Vehicle(
    @Json(name = "vehicleClass") val vehicleClass: String,
    @Json(name = "vehicleType") val vehicleType: String,
    @Json(name = "passengerCapacity") val passengerCapacity: Int,
    @Json(name = "luggageCapacity") val luggageCapacity: Int,
) : CommonData()
