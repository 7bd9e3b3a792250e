/*
 * Holds one scheduled booking as plain values: an Int status code, a date, optional driver and
 * vehicle details, and pickup and destination places whose coordinates are kept as strings.
 */
package com.obsatix.comfort.data.local.entities

/**
 * Pickup reference, coordinates and address are required, while the destination requires only its
 * address.
 */
data class ScheduledBookingEntity(
    val referenceId: String,
    val status: Int,
    val date: String,
    val driverName: String?,
    val driverMobile: String?,
    val vehicleCompany: String?,
    val vehicleNumber: String?,
    val vehicleModel: String?,
    val vehicleModelDescription: String?,
    val pickupReferenceId: String,
    val pickupLat: String,
    val pickupLng: String,
    val pickupAddress: String,
    val pickupPoint: String?,
    val destinationReferenceId: String?,
    val destinationLat: String?,
    val destinationLng: String?,
    val destinationAddress: String,
)
