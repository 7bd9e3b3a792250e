/*
 * Defines the trip details view event, named by its FullStory constant, with the caller's params
 * forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventViewTripDetails(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_VIEW_TRIP_DETAILS, params = params)
