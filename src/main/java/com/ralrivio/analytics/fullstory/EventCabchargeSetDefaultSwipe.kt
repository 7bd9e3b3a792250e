/*
 * Single shared, parameterless FullStory custom event named "event_CabchargeSetDefaultSwipe" for
 * reuse.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCabchargeSetDefaultSwipe : FullStoryCustomEvent(
    eventName = "event_CabchargeSetDefaultSwipe"
)
