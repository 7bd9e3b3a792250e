/*
 * Holds a latitude and longitude pair as two non-null Double values.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

data class LatLngData(
    val latitude: Double,
    val longitude: Double
)
