/*
 * Single shared, parameterless FullStory custom event named "event_callDriver", lowercase "c"
 * included.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCallDriver : FullStoryCustomEvent(
    eventName = "event_callDriver"
)
