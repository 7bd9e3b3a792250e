package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

/**
 * The trailing comma after name is legal Kotlin syntax and changes nothing.
 */
class EventBookingCancelledWithCharges(private val params: Map<String, String?>) : FullStoryCustomEvent(
    name = "event_BookingCancelledWithCharges",
)
