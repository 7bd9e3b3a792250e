/*
 * Gson maps a booking-list reply: a numeric responseCode, a message, and the bookings array into
 * list.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class ActiveBookingListResponse(
    @field:SerializedName("responseCode") val responseCode: Int,
    @field:SerializedName("message") val message: String,
    @field:SerializedName("bookings") val list: List<ActiveBookingResponse>
)
