/*
 * Gson model for a vehicle-number check reply.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * vehicleNum, read from the key "vehNo", may be null.
 */
data class CheckVehicleNumResponse(
    @SerializedName("responseCode")
    val responseCode: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("vehNo")
    val vehicleNum: String?
)
