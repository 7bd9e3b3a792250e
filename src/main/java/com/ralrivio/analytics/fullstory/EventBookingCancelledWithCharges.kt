/*
 * Wraps caller-supplied string parameters in an "event_BookingCancelledWithCharges" FullStory
 * custom event.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventBookingCancelledWithCharges(params: Map<String, String?>) : FullStoryCustomEvent(
    eventName = "event_BookingCancelledWithCharges",
    params = params
)
