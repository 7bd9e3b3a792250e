package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as Json

/**
 * Coordinates arrive as strings and must be parsed before use. Pickup coordinates are non-null,
 * but destination ones are nullable while destinationAddress is not, so a booking may carry a
 * destination address without coordinates. Driver and vehicle fields may be null.
 */
data class ScheduledBookingResponse(
    @Json("refId")
    val referenceId: String,
    @Json("status")
    val status: Int,
    @Json("date")
    val date: String,
    /**
     * driverName, driverMobile, vehCompany, vehNo, vehModel - nullable
     * */

    @Json("driverName")
    val driverName: String?,
    @Json("driverMobile")
    val driverMobile: String?,
    @Json("vehCompany")
    val vehicleCompany: String?,
    @Json("vehNo")
    val vehicleNumber: String?,
    @Json("vehModel")
    val vehicleModel: String?,
    @Json("vehModelDesc")
    val vehicleModelDescription: String?,
    /**
     * pickup info : Ref, Lat, Lng, Address, Point?
     * */

    @Json("pickupAddrRef")
    val pickupReferenceId: String,

    @Json("pickupAddrLat")
    val pickupLat: String,

    @Json("pickupAddrLng")
    val pickupLong: String,

    @Json("pickupAddrStr")
    val pickupAddress: String,

    @Json("pickupPt")
    val pickupPoint: String?,

    /**
     * destination info : Ref, Lat, Lng, Address
     *
     * */
    @Json("destAddrRef")
    val destinationReferenceId: String?,

    @Json("destAddrLat")
    val destinationLat: String?,

    @Json("destAddrLng")
    val destinationLong: String?,

    @Json("destAddrStr")
    val destinationAddress: String
)
