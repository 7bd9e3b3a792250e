/*
 * Describes one scheduled booking: reference, status code, date, optional driver and vehicle
 * details, and pickup and destination places.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.u.c

/**
 * Coordinates are kept as strings, so callers must parse them; driver, vehicle, pickup point and
 * destination reference and coordinates are declared nullable, while the destination address and
 * the other pickup fields are non-null.
 */
data class ScheduledBookingResponse(
    @c("refId")
    val referenceId: String,
    @c("status")
    val status: Int,
    @c("date")
    val date: String,
    @c("driverName")
    val driverName: String?,
    @c("driverMobile")
    val driverMobile: String?,
    @c("vehCompany")
    val vehicleCompany: String?,
    @c("vehNo")
    val vehicleNumber: String?,
    @c("vehModel")
    val vehicleModel: String?,
    @c("vehModelDesc")
    val vehicleModelDescription: String?,

    //Pickup details
    @c("pickupAddrRef")
    val pickupReferenceId: String,
    @c("pickupAddrLat")
    val pickupLat: String,
    @c("pickupAddrLng")
    val pickupLong: String,
    @c("pickupAddrStr")
    val pickupAddress: String,
    @c("pickupPt")
    val pickupPoint: String?,

    //Destination details
    @c("destAddrRef")
    val destinationReferenceId: String?,
    @c("destAddrLat")
    val destinationLat: String?,
    @c("destAddrLng")
    val destinationLong: String?,
    @c("destAddrStr")
    val destinationAddress: String
)
