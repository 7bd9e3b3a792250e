/*
 * Vehicle number check result: code, message and the vehNo value, which may be null.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class CheckVehicleNumResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("vehNo")
    val vehicleNum: String?
)
