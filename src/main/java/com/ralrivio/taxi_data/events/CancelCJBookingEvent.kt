/*
 * Has the same shape as CancelAJBookingEvent: one booking reference id string.
 */
package com.ralrivio.taxi_data.events

data class CancelCJBookingEvent(
    val bookingReferenceId : String
)
