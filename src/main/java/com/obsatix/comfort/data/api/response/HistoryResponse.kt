/*
 * Describes one past booking as Gson reads it from a bookingSummary entry. @SerializedName ties
 * short JSON keys such as refId, vehNo or amtPaid to longer Kotlin names. The pickup, destination
 * and intermediate stops each carry a reference, latitude, longitude and address string, and
 * pickup also has a point.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only referenceId and status are declared non-null; every other field is nullable, so callers
 * must handle absent values. Coordinates and the paid amount arrive as strings and must be parsed
 * before use as numbers.
 */
data class HistoryResponse(
    @SerializedName("refId") val referenceId: String,
    @SerializedName("status") val status: Int,
    @SerializedName("date") val date: String?,
    @SerializedName("driverName") val driverName: String?,
    @SerializedName("driverMobile") val driverMobile: String?,
    @SerializedName("vehCompany") val vehicleCompany: String?,
    @SerializedName("vehNo") val vehicleNumber: String?,
    @SerializedName("vehModel") val vehicleModel: String?,
    @SerializedName("vehModelDesc") val vehicleModelDescription: String?,
    @SerializedName("pickupAddrRef") val pickupAddrRef: String?,
    @SerializedName("pickupAddrLat") val pickupLat: String?,
    @SerializedName("pickupAddrLng") val pickupLong: String?,
    @SerializedName("pickupAddrStr") val pickupAddress: String?,
    @SerializedName("pickupPt") val pickupPoint: String?,
    @SerializedName("destAddrRef") val destinationReferenceId: String?,
    @SerializedName("destAddrLat") val destinationLat: String?,
    @SerializedName("destAddrLng") val destinationLong: String?,
    @SerializedName("destAddrStr")val destinationAddress: String?,
    @SerializedName("intermediateAddrRef")val intermediateReferenceId: String?,
    @SerializedName("intermediateAddrLat")val intermediateLat: String?,
    @SerializedName("intermediateAddrLng")val intermediateLong: String?,
    @SerializedName("intermediateAddrStr")val intermediateAddress: String?,
    @SerializedName("ratingSubmitted") val hasRated: Boolean?,
    @SerializedName("amtPaid") val fare: String?,
)
