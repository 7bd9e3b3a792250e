package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as gla

/**
 * The bookings key is held in list. All three properties are non-null types.
 */
data class ActiveBookingListResponse(
    @field:gla("responseCode") val responseCode: Int,
    @field:gla("message") val message: String,
    @field:gla("bookings") val list: List<ActiveBookingResponse>
)
