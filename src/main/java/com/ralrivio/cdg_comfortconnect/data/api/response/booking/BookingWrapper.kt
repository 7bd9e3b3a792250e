package com.ralrivio.cdg_comfortconnect.data.api.response.booking

import com.ralrivio.cdg_comfortconnect.data.model.booking.list.ListBooking
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper for a booking in the list response. The JSON is:
 * { "Booking": { ... } }
 */
@JsonClass(generateAdapter = true)
data class BookingWrapper(
    @Json(name = "Booking") val booking: ListBooking
)
