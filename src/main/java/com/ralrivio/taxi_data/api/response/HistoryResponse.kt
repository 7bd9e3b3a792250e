package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as ApiField

/**
 * One booking in the history list. The wire key is the ApiField string, not the property name
 * (refId, vehNo), so renaming a property leaves the key unchanged. Only referenceId and status are
 * non-null. Coordinates and fare are Strings, so callers must parse them before using them as
 * numbers.
 */
data class HistoryResponse(
    @field:ApiField("refId")
    val referenceId: String,
    @field:ApiField("status")
    val status: Int,
    @field:ApiField("date")
    val date: String?,
    @field:ApiField("driverName")
    val driverName: String?,
    @field:ApiField("driverMobile")
    val driverMobile: String?,
    @field:ApiField("vehCompany")
    val vehicleCompany: String?,
    @field:ApiField("vehNo")
    val vehicleNumber: String?,
    @field:ApiField("vehModel")
    val vehicleModel: String?,
    @field:ApiField("vehModelDesc")
    val vehicleModelDescription: String?,
    @field:ApiField("pickupAddrRef")
    val pickupAddrRef: String?,
    @field:ApiField("pickupAddrLat")
    val pickupLat: String?,
    @field:ApiField("pickupAddrLng")
    val pickupLong: String?,
    @field:ApiField("pickupAddrStr")
    val pickupAddress: String?,
    @field:ApiField("pickupPt")
    val pickupPoint: String?,
    @field:ApiField("destAddrRef")
    val destinationReferenceId: String?,
    @field:ApiField("destAddrLat")
    val destinationLat: String?,
    @field:ApiField("destAddrLng")
    val destinationLong: String?,
    @field:ApiField("destAddrStr")
    val destinationAddress: String?,
    @field:ApiField("intermediateAddrRef")
    val intermediateReferenceId: String?,
    @field:ApiField("intermediateAddrLat")
    val intermediateLat: String?,
    @field:ApiField("intermediateAddrLng")
    val intermediateLong: String?,
    @field:ApiField("intermediateAddrStr")
    val intermediateAddress: String?,
    @field:ApiField("ratingSubmitted")
    val hasRated: Boolean?,
    @field:ApiField("amtPaid")
    val fare: String?
)
