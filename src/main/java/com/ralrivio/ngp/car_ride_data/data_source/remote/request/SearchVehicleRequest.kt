/*
 * Gson request body for a vehicle search near a coordinate and an address reference.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Only lat, lng and addrRef are required; omitted fields send 0, 0, 2000 and 5.
 */
data class SearchVehicleRequest(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double,
    @SerializedName("addrRef") val addrRef: String,
    @SerializedName("vehicleTypeId") val vehicleTypeId: Int = 0,
    @SerializedName("minRadius") val minRadius: Int = 0,
    @SerializedName("maxRadius") val maxRadius: Int = 2000,
    @SerializedName("limit") val limit: Int = 5
)
