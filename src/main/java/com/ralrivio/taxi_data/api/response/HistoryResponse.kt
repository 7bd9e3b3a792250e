package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * One booking in the history list. The wire key is the SerializedName string, not the property name
 * (refId, vehNo), so renaming a property leaves the key unchanged. Only referenceId and status are
 * non-null. Coordinates and fare are Strings, so callers must parse them before using them as
 * numbers.
 */
data class HistoryResponse(
    @field:SerializedName("refId")
    val referenceId: String,
    @field:SerializedName("status")
    val status: Int,
    @field:SerializedName("date")
    val date: String?,
    @field:SerializedName("driverName")
    val driverName: String?,
    @field:SerializedName("driverMobile")
    val driverMobile: String?,
    @field:SerializedName("vehCompany")
    val vehicleCompany: String?,
    @field:SerializedName("vehNo")
    val vehicleNumber: String?,
    @field:SerializedName("vehModel")
    val vehicleModel: String?,
    @field:SerializedName("vehModelDesc")
    val vehicleModelDescription: String?,
    @field:SerializedName("pickupAddrRef")
    val pickupAddrRef: String?,
    @field:SerializedName("pickupAddrLat")
    val pickupLat: String?,
    @field:SerializedName("pickupAddrLng")
    val pickupLong: String?,
    @field:SerializedName("pickupAddrStr")
    val pickupAddress: String?,
    @field:SerializedName("pickupPt")
    val pickupPoint: String?,
    @field:SerializedName("destAddrRef")
    val destinationReferenceId: String?,
    @field:SerializedName("destAddrLat")
    val destinationLat: String?,
    @field:SerializedName("destAddrLng")
    val destinationLong: String?,
    @field:SerializedName("destAddrStr")
    val destinationAddress: String?,
    @field:SerializedName("intermediateAddrRef")
    val intermediateReferenceId: String?,
    @field:SerializedName("intermediateAddrLat")
    val intermediateLat: String?,
    @field:SerializedName("intermediateAddrLng")
    val intermediateLong: String?,
    @field:SerializedName("intermediateAddrStr")
    val intermediateAddress: String?,
    @field:SerializedName("ratingSubmitted")
    val hasRated: Boolean?,
    @field:SerializedName("amtPaid")
    val fare: String?
)
