package com.ralrivio.analytics.taxi

/**
 * A booking-funnel step posted on the event bus: a custom event name, or a value for the booking
 * steps (for example "booking - driver found").
 */
data class BookingAnalyticsEvent(
    val custom_event: String? = null,
    val value1: String? = null,
)
