/*
 * Defines the pair trip success event, named by its FullStory constant, with caller params
 * forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventPairTripSuccess(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_PAIR_TRIP_SUCCESS, params = params)
