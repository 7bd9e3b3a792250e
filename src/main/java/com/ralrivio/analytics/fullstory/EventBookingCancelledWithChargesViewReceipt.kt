/*
 * Wraps caller-supplied string parameters in a FullStory custom event named
 * "event_BookingCancelledWithChargesViewReceipt".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventBookingCancelledWithChargesViewReceipt(params: Map<String, String?>) : FullStoryCustomEvent(
    eventName = "event_BookingCancelledWithChargesViewReceipt",
    params = params
)
