/*
 * Single shared, parameterless FullStory custom event sent under the name
 * "event_ChooseAnotherMethodPopupButton" instead.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventChooseOtherMethodOnPaymentExpiredClick : FullStoryCustomEvent(
    eventName = "event_ChooseAnotherMethodPopupButton",
)
