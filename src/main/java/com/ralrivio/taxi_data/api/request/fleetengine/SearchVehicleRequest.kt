/*
 * Describes a vehicle search around a point, which Gson serializes under the annotated JSON keys.
 */
package com.ralrivio.taxi_data.api.request.fleetengine

import com.google.gson.annotations.SerializedName

/**
 * Omitted arguments default to vehicle type 0, a radius from 0 to 2000 and a limit of 5.
 */
data class SearchVehicleRequest (
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("addrRef")
    val addrRef: String,
    @SerializedName("vehicleTypeId") val vehicleTypeId: Int = 0,
    @SerializedName("minRadius") val minRadius: Int = 0,
    @SerializedName("maxRadius") val maxRadius: Int = 2000,
    @SerializedName("limit") val limit: Int = 5
)
