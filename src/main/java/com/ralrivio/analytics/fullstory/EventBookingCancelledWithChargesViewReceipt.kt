package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

/**
 * Receipt view after a charged cancellation. Its name extends the cancelled-with-charges event
 * name.
 */
class EventBookingCancelledWithChargesViewReceipt(private val params: Map<String, String?>) : FullStoryCustomEvent(
    name = "event_BookingCancelledWithChargesViewReceipt",
)
