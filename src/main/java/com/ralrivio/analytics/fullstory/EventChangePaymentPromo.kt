/*
 * Wraps the given params in a FullStory custom event named FullStory.EVENT_CHANGE_PAYMENT_PROMO.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventChangePaymentPromo(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_CHANGE_PAYMENT_PROMO, params = params)
