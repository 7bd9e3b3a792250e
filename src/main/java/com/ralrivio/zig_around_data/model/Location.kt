/*
 * Holds an address plus latitude and longitude kept as strings, under the JSON keys Address,
 * Latitude and Longitude.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "Address")
    val address: String,
    @Json(name = "Latitude")
    val latitude: String,
    @Json(name = "Longitude")
    val longitude: String
) : CommonData()
