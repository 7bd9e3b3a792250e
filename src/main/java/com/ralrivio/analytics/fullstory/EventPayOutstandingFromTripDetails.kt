package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

/**
 * This has the same shape as EventPayOutstandingFromActivities, so only the key tells the two
 * apart.
 */
class EventPayOutstandingFromTripDetails(
    private val eventParams: Map<*, *>,
) : FullStoryCustomEvent(key = "event_PayOutstandingFromTripDetails")
