/*
 * Defines the tipping payment method selection event, named by its FullStory constant, and
 * forwards the caller's params map to the base class.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventTippingSelectPaymentMethod(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_TIPPING_SELECT_PAYMENT_METHOD, params = params)
