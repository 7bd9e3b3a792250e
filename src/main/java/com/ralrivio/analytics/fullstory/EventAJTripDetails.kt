/*
 * Wraps the given params in a FullStory custom event named FullStory.EVENT_AJ_TRIP_DETAILS.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAJTripDetails(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_AJ_TRIP_DETAILS, params = params)
