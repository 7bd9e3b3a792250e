/*
 * Holds a tracked driver's position and bearing as strings, with an Int status code and driver and
 * vehicle details.
 */
package com.obsatix.comfort.data.local.entities

/**
 * Vehicle company, number and model are non-null here, unlike the nullable ones in
 * ScheduledBookingEntity.
 */
data class TrackDriverEntity(
    val driverName: String?,
    val driverMobile: String?,
    val vehicleCompany: String,
    val vehicleNumber: String,
    val vehicleModel: String,
    val vehicleModelDescription: String?,
    val lat: String,
    val lng: String,
    val bearing: String?,
    val status: Int,
)
