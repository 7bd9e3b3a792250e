package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json as JsonName

/**
 * Counts arrive as strings under vehCntMin and vehCntMax, while the radius is a Double in
 * kilometres.
 */
data class VehicleCountResponse(
    @field:JsonName("responseCode")
    val responseCode: Int,
    @field:JsonName("message")
    val message: String,
    @field:JsonName("vehCntMin")
    val min: String,
    @field:JsonName("vehCntMax")
    val max: String,
    @field:JsonName("radiusInKm")
    val radiusKm: Double,
    @field:JsonName("vehDispFlag")
    val vehDispFlag: Boolean,
    @field:JsonName("vehDispProb")
    val vehDispProb: String,
)
