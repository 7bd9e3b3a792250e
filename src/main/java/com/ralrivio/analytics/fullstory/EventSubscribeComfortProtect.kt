/*
 * Defines the subscribe comfort protect event, named by its FullStory constant, and forwards the
 * caller's params map to the base class.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventSubscribeComfortProtect(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_SUBSCRIBE_COMFORT_PROTECT, params = params)
