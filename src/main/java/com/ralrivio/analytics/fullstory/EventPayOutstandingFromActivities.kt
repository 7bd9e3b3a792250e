/*
 * Builds an event from an untyped map and turns each key into a String, so a null key becomes
 * "null". Keys that end up as the same string collapse into one entry.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventPayOutstandingFromActivities(
    eventParams: Map<*, *>,
) : FullStoryCustomEvent(eventName = "event_PayOutstandingFromActivities", params = eventParams.mapKeys { it.key.toString() })
