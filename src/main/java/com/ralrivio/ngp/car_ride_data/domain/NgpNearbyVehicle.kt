/*
 * Holds one nearby vehicle's position and heading; note that lng comes before lat.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class NgpNearbyVehicle(
    val lng: Double,
    val lat: Double,
    val heading: Float
)
