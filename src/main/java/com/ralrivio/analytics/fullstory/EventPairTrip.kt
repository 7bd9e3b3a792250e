/*
 * Defines the pair trip event, named by its FullStory constant, with caller params forwarded to
 * the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventPairTrip(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_PAIR_TRIP, params = params)
