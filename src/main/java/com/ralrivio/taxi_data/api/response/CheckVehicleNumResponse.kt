package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as Json

/**
 * vehicleNum is read from "vehNo" and is nullable, so a response may omit it.
 */
data class CheckVehicleNumResponse(
    @Json("responseCode")
    val responseCode: Int,

    @Json("message")
    val message: String,

    @Json("vehNo")
    val vehicleNum: String?
)
