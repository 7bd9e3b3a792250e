/*
 * Moshi reads a nearby-vehicle count reply from JSON, mapping vehCntMin and vehCntMax to min and
 * max.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json

/**
 * The min and max counts stay strings, while the radius is a Double in kilometres.
 */
data class VehicleCountResponse(
    @field:Json("responseCode")
    val responseCode: Int,
    @field:Json("message")
    val message: String,
    @field:Json("vehCntMin")
    val min: String,
    @field:Json("vehCntMax")
    val max: String,
    @field:Json("radiusInKm")
    val radiusKm: Double,
    @field:Json("vehDispFlag")
    val vehDispFlag: Boolean,
    @field:Json("vehDispProb")
    val vehDispProb: String,
)
