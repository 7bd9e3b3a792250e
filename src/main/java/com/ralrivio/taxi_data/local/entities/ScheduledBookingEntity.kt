/*
 * Holds one scheduled booking as flat fields: status and date, optional driver and vehicle
 * details, a required pickup location, and a destination whose address is required but whose
 * reference and coordinates may be null.
 */
package com.ralrivio.taxi_data.local.entities

/**
 * Coordinates are stored as strings, so callers must parse them before numeric use.
 */
data class ScheduledBookingEntity(
    val referenceId : String,
    val status : Int,
    val date : String,
    //Driver
    val driverName : String?,
    val driverMobile : String?,
    //Vehicle
    val vehicleCompany : String?,
    val vehicleNumber : String?,
    val vehicleModel : String?,
    val vehicleModelDescription : String?,
    //Pickup
    val pickupReferenceId : String,
    val pickupLat : String,
    val pickupLng : String,
    val pickupAddress : String,
    val pickupPoint : String?,
    //Destination
    val destinationReferenceId : String?,
    val destinationLat : String?,
    val destinationLng : String?,
    val destinationAddress : String
)
