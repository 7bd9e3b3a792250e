/*
 * Wraps the given params in a FullStory custom event named FullStory.EVENT_CAR_PRICING.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventCarPricing(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_CAR_PRICING, params = params)
