package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

/**
 * Each new instance carries the params map of its own call, while the key stays constant.
 */
class EventPayOutstandingFromActivities(
    private val eventParams: Map<*, *>,
) : FullStoryCustomEvent(key = "event_PayOutstandingFromActivities")
