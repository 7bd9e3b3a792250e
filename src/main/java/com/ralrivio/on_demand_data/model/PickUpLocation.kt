package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json as xf5

/**
 * Matches DropOffLocation field for field, under the same xf5 key names.
 */
data class PickUpLocation(
    @xf5(name = "Address")
    val address: String,
    @xf5(name = "Latitude")
    val latitude: Double,
    @xf5(name = "Longitude")
    val longitude: Double
)
