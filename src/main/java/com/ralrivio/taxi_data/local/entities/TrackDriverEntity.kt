/*
 * Holds a tracked driver's contact, vehicle and position data; lat and lng stay strings until
 * newGMapLatLng parses them.
 */
package com.ralrivio.taxi_data.local.entities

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
    val status: Int
)
