/*
 * Request body holding a trip id plus three optional LatLngData points, marked for a dedicated
 * Moshi adapter.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolyLineRequest(
    val odrdTripId: String,
    val origin: LatLngData?,
    val destination: LatLngData?,
    val intermediateDestination: LatLngData?
)
