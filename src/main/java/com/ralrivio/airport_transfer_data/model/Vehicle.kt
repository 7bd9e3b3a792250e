package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json as xf5

/**
 * vehicleType is a plain String. Compare it against VehicleType.type, not the enum name.
 */
data class Vehicle(
    @xf5(name = "vehicleClass") val vehicleClass: String,
    @xf5(name = "vehicleType") val vehicleType: String,
    @xf5(name = "passengerCapacity") val passengerCapacity: Int,
    @xf5(name = "luggageCapacity") val luggageCapacity: Int,
) : CommonData()
