/*
 * Wraps the nullable list of nearby vehicles found under the JSON key data.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpNearbyVehiclesResponse(
    val data: List<NgpNearbyVehicleResponse>?
)
