/*
 * Pairs a required BookingStatus with a required BookingCalendar result; neither has a default, so
 * both must appear.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.reservation.BookingCalendar
import com.ralrivio.marketplace_data.model.reservation.BookingStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingCalendarResponse(
    val status: BookingStatus,
    val result: BookingCalendar,
)
