/*
 * Single shared, parameterless FullStory custom event named "event_BusRides" for reuse.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventBusRides : FullStoryCustomEvent(
    eventName = "event_BusRides"
)
