/*
 * Defines the pair trip failure event, named by its FullStory constant, with caller params
 * forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventPairTripFailure(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_PAIR_TRIP_FAILURE, params = params)
