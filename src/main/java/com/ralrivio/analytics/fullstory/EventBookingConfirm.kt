/*
 * Wraps the booking map in a FullStory custom event named FullStory.EVENT_BOOKING_CONFIRM.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventBookingConfirm(booking: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_BOOKING_CONFIRM, params = booking)
