/*
 * Moshi fills this from a driver-tracking JSON reply, mapping short keys such as vehNo and vehLat
 * to longer property names.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.Json

/**
 * Latitude, longitude and bearing arrive as strings, so numeric use needs parsing; driver name,
 * mobile, model fields and bearing may be null.
 */
data class TrackDriverResponse(
    @field:Json("responseCode")
    val responseCode: Int,
    @field:Json("message")
    val message: String,
    @field:Json("driverName")
    val driverName: String?,
    @field:Json("driverMobile")
    val driverMobile: String?,
    @field:Json("vehCompany")
    val vehicleCompany: String,
    @field:Json("vehNo")
    val vehicleNumber: String,
    @field:Json("vehModel")
    val vehicleModel: String?,
    @field:Json("vehModelDesc")
    val vehicleModelDescription: String?,
    @field:Json("vehLat")
    val lat: String,
    @field:Json("vehLng")
    val lng: String,
    @field:Json("bearing")
    val bearing: String?,
    @field:Json("status")
    val status: Int
)
