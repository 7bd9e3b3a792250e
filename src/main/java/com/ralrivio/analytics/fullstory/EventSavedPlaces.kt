/*
 * Defines the saved places event, named by its FullStory constant, with the caller's params
 * forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventSavedPlaces(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_SAVED_PLACES, params = params)
