/*
 * Wraps caller-supplied string parameters in a "rider_event_apply_promo_code" FullStory custom
 * event.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAutoApplyPromoCode(params: Map<String, String?>): FullStoryCustomEvent(
    eventName = "rider_event_apply_promo_code",
    params = params
)
