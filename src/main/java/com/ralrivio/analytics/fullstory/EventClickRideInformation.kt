/*
 * Wraps caller-supplied string parameters in a FullStory custom event named
 * "rideInformationClick".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventClickRideInformation(params: Map<String, String?>): FullStoryCustomEvent(
    eventName = "rideInformationClick",
    params = params
)
