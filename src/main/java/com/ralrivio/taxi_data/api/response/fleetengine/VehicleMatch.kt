/*
 * Gson model of one matched vehicle: latitude, longitude, and a heading that defaults to zero.
 */
package com.ralrivio.taxi_data.api.response.fleetengine

import com.google.gson.annotations.SerializedName

data class VehicleMatch(
    @SerializedName(value = "lat")
    val lat: Double,
    @SerializedName(value = "lng")
    val lng: Double,
    @SerializedName(value = "heading")
    val heading: Float = 0.0f
)
