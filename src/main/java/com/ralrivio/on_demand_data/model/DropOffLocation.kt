package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json as xf5

/**
 * Same fields as PickUpLocation, but a separate type, so the two cannot be swapped.
 */
data class DropOffLocation(
    @xf5(name = "Address")
    val address: String,
    @xf5(name = "Latitude")
    val latitude: Double,
    @xf5(name = "Longitude")
    val longitude: Double
)
