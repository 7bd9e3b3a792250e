/*
 * Defines the trip completed event, named by its FullStory constant, passing eventParams to the
 * base as params.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventTripCompleted(eventParams: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_TRIP_COMPLETED, params = eventParams)
