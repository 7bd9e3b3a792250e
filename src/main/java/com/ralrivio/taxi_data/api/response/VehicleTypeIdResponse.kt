/*
 * Gson maps a server reply into this class, holding a response code, a message and a list of
 * vehicle type IDs.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class VehicleTypeIdResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("vehTypeIDs")
    val vehTypeIDs: List<Int>
)
