/*
 * Builds an event from a map whose keys are turned into Strings, and then passes it on as params.
 * If two keys give the same string, the later entry wins.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventPayOutstandingFromTripDetails(
    eventParams: Map<*, *>,
) : FullStoryCustomEvent(eventName = "event_PayOutstandingFromTripDetails", params = eventParams.mapKeys { it.key.toString() })
