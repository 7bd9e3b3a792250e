/*
 * Single shared, parameterless FullStory custom event named "event_CabchargeCurrentDefaultSwipe"
 * for reuse.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCabchargeCurrentDefaultSwipe : FullStoryCustomEvent(
    eventName = "event_CabchargeCurrentDefaultSwipe"
)
