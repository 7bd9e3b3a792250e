/*
 * Holds a reply with an optional booking-detail list, message and code, each defaulting to null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpAdvanceActiveBookingsResponse(
    val data: List<NgpAdvanceActiveBookingDetailResponse>? = null,
    val message: String? = null,
    val responseCode: Int? = null
)
