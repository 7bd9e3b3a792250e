/*
 * Holds a location as latitude and longitude plus reference and address text.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class Address(
    val addressLat: Double,
    val addressLng: Double,
    val addressRef : String,
    val address : String,
)
