package com.ralrivio.analytics.taxi

/** A step of the booking funnel, posted on the event bus for the analytics: the step's code and what went wrong. */
data class BookingFunnelEvent(
    val bookingFunnelEventType: Int,
    val error: String? = null,
)
