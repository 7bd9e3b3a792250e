/*
 * Gson maps a tracking reply into this class, renaming the veh-prefixed keys to vehicle properties
 * and vehLat and vehLng to lat and lng.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Coordinates and bearing are strings that must be parsed, while driver name, mobile, model
 * description and bearing may be null and status is an int.
 */
data class TrackDriverResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("driverName") val driverName: String?,
    @SerializedName("driverMobile") val driverMobile: String?,
    @SerializedName("vehCompany") val vehicleCompany: String,
    @SerializedName("vehNo") val vehicleNumber: String,
    @SerializedName("vehModel") val vehicleModel: String,
    @SerializedName("vehModelDesc") val vehicleModelDescription: String?,
    @SerializedName("vehLat") val lat: String,
    @SerializedName("vehLng") val lng: String,
    @SerializedName("bearing") val bearing: String?,
    @SerializedName("status") val status: Int
)
