/*
 * Places a drop-off point by its address text plus a Double latitude and longitude.
 */
package com.ralrivio.on_demand_data.model

import com.squareup.moshi.Json

data class DropOffLocation(
    @Json(name = "Address")
    val address: String,
    @Json(name = "Latitude")
    val latitude: Double,
    @Json(name = "Longitude")
    val longitude: Double
)
