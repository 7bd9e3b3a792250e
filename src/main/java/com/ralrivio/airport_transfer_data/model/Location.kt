package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json as xf5

/**
 * Nothing here checks the range of latitude or longitude. airportCode may be null.
 */
data class Location(
    @xf5(name = "name") val name: String,
    @xf5(name = "latitude") val latitude: Double,
    @xf5(name = "longitude") val longitude: Double,
    @xf5(name = "airportCode") val airportCode: String?,
) : CommonData()
