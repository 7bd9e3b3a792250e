/*
 * Data class wrapping a ScheduleBookingDomain; two instances are equal when their bookings are
 * equal.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.ScheduleBookingDomain

data class RetryAJBookingEvent(val bookingDomain: ScheduleBookingDomain)
