/*
 * Gson model for a response that carries a result code, a message and the scheduled bookings read
 * from the "bookingSummary" key.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class ScheduledBookingListResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("bookingSummary")
    val list: List<ScheduledBookingResponse>
)
