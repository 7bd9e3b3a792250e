/*
 * Holds a named place with latitude and longitude as Doubles; airportCode is nullable, so it may
 * be null.
 */
package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json

data class Location(
    @Json(name = "name") val name: String,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "airportCode") val airportCode: String?,
) : CommonData()
