/*
 * Wraps the given params in a FullStory custom event named
 * FullStory.EVENT_CANCEL_TRIP_BEFORE_DRIVER_ASSIGNMENT.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventCancelTripBeforeDriverAssignment(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_CANCEL_TRIP_BEFORE_DRIVER_ASSIGNMENT, params = params)
