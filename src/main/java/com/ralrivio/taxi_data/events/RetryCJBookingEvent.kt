/*
 * Data class wrapping a BookingDetailDomain, which its equality and copy() use.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.booking.BookingDetailDomain

data class RetryCJBookingEvent(val bookingDetailsDomain: BookingDetailDomain)
