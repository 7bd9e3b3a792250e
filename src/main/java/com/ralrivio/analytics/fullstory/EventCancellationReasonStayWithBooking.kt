/*
 * Wraps the given params in a FullStory custom event named
 * FullStory.EVENT_CANCEL_CANCELLATION_REASON_STAY_WITH_BOOKING.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventCancellationReasonStayWithBooking(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_CANCEL_CANCELLATION_REASON_STAY_WITH_BOOKING, params = params)
