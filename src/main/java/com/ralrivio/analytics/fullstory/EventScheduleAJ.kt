/*
 * Defines the EVENT_SCHEDULE_AJ event, named by that FullStory constant, with the caller's params
 * forwarded to the base.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventScheduleAJ(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_SCHEDULE_AJ, params = params)
