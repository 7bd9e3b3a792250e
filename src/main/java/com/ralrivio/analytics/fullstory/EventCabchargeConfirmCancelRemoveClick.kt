/*
 * Single shared, parameterless FullStory custom event sent under the name
 * "event_CabchargeCancelPopupButton".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCabchargeConfirmCancelRemoveClick : FullStoryCustomEvent(
    eventName = "event_CabchargeCancelPopupButton"
)
