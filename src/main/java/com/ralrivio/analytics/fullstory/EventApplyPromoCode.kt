/*
 * Wraps the given params in a FullStory custom event named FullStory.EVENT_APPLY_PROMO_CODE.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.FullStory
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventApplyPromoCode(params: Map<String, Any?>) : FullStoryCustomEvent(eventName = FullStory.EVENT_APPLY_PROMO_CODE, params = params)
