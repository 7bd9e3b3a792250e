/*
 * Gson model for one scheduled booking, whose Kotlin property names differ from the JSON keys and
 * are mapped to them through SerializedName.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The date and every coordinate stay as raw Strings, so any caller that needs a date or a number
 * must parse them itself. Driver and vehicle fields, the pickup point and the destination
 * reference and coordinates may be null. The pickup reference, coordinates and address and the
 * destination address are declared non-null.
 */
data class ScheduledBookingResponse(
    @SerializedName("refId")
    val referenceId: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("date")
    val date: String,
    /**
     * driverName, driverMobile, vehCompany, vehNo, vehModel - nullable
     * */

    @SerializedName("driverName")
    val driverName: String?,
    @SerializedName("driverMobile")
    val driverMobile: String?,
    @SerializedName("vehCompany")
    val vehicleCompany: String?,
    @SerializedName("vehNo")
    val vehicleNumber: String?,
    @SerializedName("vehModel")
    val vehicleModel: String?,
    @SerializedName("vehModelDesc")
    val vehicleModelDescription: String?,
    /**
     * pickup info : Ref, Lat, Lng, Address, Point?
     * */

    @SerializedName("pickupAddrRef")
    val pickupReferenceId: String,

    @SerializedName("pickupAddrLat")
    val pickupLat: String,

    @SerializedName("pickupAddrLng")
    val pickupLong: String,

    @SerializedName("pickupAddrStr")
    val pickupAddress: String,

    @SerializedName("pickupPt")
    val pickupPoint: String?,

    /**
     * destination info : Ref, Lat, Lng, Address
     *
     * */
    @SerializedName("destAddrRef")
    val destinationReferenceId: String?,

    @SerializedName("destAddrLat")
    val destinationLat: String?,

    @SerializedName("destAddrLng")
    val destinationLong: String?,

    @SerializedName("destAddrStr")
    val destinationAddress: String
)
