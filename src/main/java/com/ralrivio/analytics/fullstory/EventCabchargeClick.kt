/*
 * Single shared, parameterless FullStory custom event named "event_CabchargeClick" for reuse.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCabchargeClick : FullStoryCustomEvent(
    eventName = "event_CabchargeClick"
)
