/*
 * Wraps the list of active bookings, which defaults to null when not supplied.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpActiveBookingsResponse(
    val bookings: List<NgpActiveBookingDetailResponse>? = null
)
