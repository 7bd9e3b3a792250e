/*
 * Single shared, parameterless FullStory custom event named "event_CarRide" for reuse.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventCarRide : FullStoryCustomEvent(
    eventName = "event_CarRide"
)
