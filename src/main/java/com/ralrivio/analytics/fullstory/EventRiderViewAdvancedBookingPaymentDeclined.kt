/*
 * Defines the advanced booking payment declined view event, named by its FullStory constant, and
 * forwards the caller's params map to the base class.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventRiderViewAdvancedBookingPaymentDeclined(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_RIDER_VIEW_ADVANCED_BOOKING_PAYMENT_DECLINED, params = params)
