/*
 * Holds a JSON reply made of a booking status and a booking result, both required and non-null.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.reservation.BookingResult
import com.ralrivio.marketplace_data.model.reservation.BookingStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingResponse(
    val status: BookingStatus,
    val result: BookingResult
)
