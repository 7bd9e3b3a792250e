/*
 * Single shared FullStory event "rider_event_promo_code_applied_successful", sent with no
 * parameters passed.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventAutoApplyPromoCodeAppliedSuccessful: FullStoryCustomEvent(
    eventName = "rider_event_promo_code_applied_successful"
)
