package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json as JsonName

/**
 * Coordinates arrive as strings under vehLat and vehLng. Driver details, model and bearing may be
 * null; vehicle company and number may not.
 */
data class TrackDriverResponse(
    @field:JsonName("responseCode")
    val responseCode: Int,
    @field:JsonName("message")
    val message: String,
    @field:JsonName("driverName")
    val driverName: String?,
    @field:JsonName("driverMobile")
    val driverMobile: String?,
    @field:JsonName("vehCompany")
    val vehicleCompany: String,
    @field:JsonName("vehNo")
    val vehicleNumber: String,
    @field:JsonName("vehModel")
    val vehicleModel: String?,
    @field:JsonName("vehModelDesc")
    val vehicleModelDescription: String?,
    @field:JsonName("vehLat")
    val lat: String,
    @field:JsonName("vehLng")
    val lng: String,
    @field:JsonName("bearing")
    val bearing: String?,
    @field:JsonName("status")
    val status: Int
)
