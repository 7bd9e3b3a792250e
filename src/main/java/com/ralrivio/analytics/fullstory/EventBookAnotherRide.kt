/*
 * Single shared, parameterless FullStory custom event named "event_BookAnotherRide" for reuse.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventBookAnotherRide : FullStoryCustomEvent(
    eventName = "event_BookAnotherRide"
)
