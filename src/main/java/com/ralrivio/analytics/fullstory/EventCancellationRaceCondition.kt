/*
 * Wraps the given params in a FullStory custom event named
 * FullStory.EVENT_CANCELLATION_RACE_CONDITION.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventCancellationRaceCondition(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_CANCELLATION_RACE_CONDITION, params = params)
