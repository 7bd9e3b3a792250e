/*
 * Wraps one booking detail value; equality delegates to that object's equals.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.booking.BookingDetailDomain

data class CurrentTripSelectedEvent(
    val bookingDetailsEntity: BookingDetailDomain,
)
