/*
 * One matched vehicle's latitude, longitude and heading, read from JSON; heading defaults to 0f.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response.fleetengine

import com.google.gson.annotations.SerializedName

data class VehicleMatch(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("heading")
    val heading: Float = 0f
)
