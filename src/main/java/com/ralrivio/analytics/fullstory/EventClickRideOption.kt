/*
 * Wraps caller-supplied string parameters in a FullStory custom event named "rideOptionClick".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventClickRideOption(params: Map<String, String?>): FullStoryCustomEvent(
    eventName = "rideOptionClick",
    params = params
)
