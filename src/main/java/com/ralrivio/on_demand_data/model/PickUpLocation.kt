package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json

/**
 * Matches DropOffLocation field for field, under the same Json key names.
 */
data class PickUpLocation(
    @Json(name = "Address")
    val address: String,
    @Json(name = "Latitude")
    val latitude: Double,
    @Json(name = "Longitude")
    val longitude: Double
)
