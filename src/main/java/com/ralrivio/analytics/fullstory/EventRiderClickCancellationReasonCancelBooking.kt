/*
 * Sends an event under a mixed-case name, rider_click_CancellationReason_Cancel_Booking, with map
 * keys turned into Strings. When two keys give the same string, the later entry is kept.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventRiderClickCancellationReasonCancelBooking(
    private val eventParams: Map<*, *>,
) : FullStoryCustomEvent(eventName = "rider_click_CancellationReason_Cancel_Booking", eventParams.mapKeys { it.key.toString() })
