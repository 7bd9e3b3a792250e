/*
 * Gson maps a vehicle-count JSON reply onto this class, renaming keys such as vehCntMin to min.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The counts stay strings, so callers must parse them.
 */
data class VehicleCountResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("vehCntMin") val min: String,
    @SerializedName("vehCntMax") val max: String,
    @SerializedName("radiusInKm") val radiusKm: Double,
    @SerializedName("vehDispFlag") val vehDispFlag: Boolean,
    @SerializedName("vehDispProb") val vehDispProb: String
)
