/*
 * Single shared, parameterless FullStory custom event sent under the name "event_CabchargeRemove".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCabchargeRemoveClick : FullStoryCustomEvent(
    eventName = "event_CabchargeRemove"
)
