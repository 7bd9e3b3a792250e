/*
 * Defines the advanced booking details view event, named by its FullStory constant, and forwards
 * the caller's params map to the base class.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventRiderViewAdvancedBookingDetails(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_VIEW_ADVANCED_BOOKING_DETAILS, params = params)
