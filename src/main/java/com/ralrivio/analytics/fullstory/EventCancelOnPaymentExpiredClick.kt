/*
 * Single shared, parameterless FullStory custom event sent under the name
 * "event_CancelPopupButton".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCancelOnPaymentExpiredClick : FullStoryCustomEvent(
    eventName = "event_CancelPopupButton",
)
