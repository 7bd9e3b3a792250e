package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as Json

/**
 * The Kotlin name list maps to the "bookingSummary" array in the payload.
 */
data class ScheduledBookingListResponse(
    @Json("responseCode")
    val responseCode: Int,
    @Json("message")
    val message: String,
    @Json("bookingSummary")
    val list: List<ScheduledBookingResponse>
)
