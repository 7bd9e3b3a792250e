/*
 * Single shared, parameterless FullStory custom event named "event_CabchargeDefaultToggleOn" for
 * reuse.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCabchargeDefaultToggleOn : FullStoryCustomEvent(
    eventName = "event_CabchargeDefaultToggleOn"
)
