/*
 * Defines the precancel booking click event, named by its FullStory constant, and forwards the
 * caller's params map to the base class.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventRiderClickPrecancelBooking(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_CLICK_PRECANCEL_BOOKING, params = params)
