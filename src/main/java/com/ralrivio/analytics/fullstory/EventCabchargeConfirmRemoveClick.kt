/*
 * Single shared, parameterless FullStory custom event sent under the name
 * "event_CabchargeRemovePopupButton".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCabchargeConfirmRemoveClick : FullStoryCustomEvent(
    eventName = "event_CabchargeRemovePopupButton"
)
