/*
 * Holds one vehicle's longitude, latitude and heading read from JSON.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpNearbyVehicleResponse(
    val lng: Double?,
    val lat: Double?,
    val heading: Float?
)
