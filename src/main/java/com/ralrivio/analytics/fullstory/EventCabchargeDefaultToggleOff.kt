/*
 * Single shared, parameterless FullStory custom event named "event_CabchargeDefaultToggleOff" for
 * reuse.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCabchargeDefaultToggleOff : FullStoryCustomEvent(
    eventName = "event_CabchargeDefaultToggleOff"
)
