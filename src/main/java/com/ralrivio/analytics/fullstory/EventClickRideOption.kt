package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

/**
 * Same shape as the ride information and section events, with params passed to the base class.
 */
class EventClickRideOption(private val params: Map<String, String?>): FullStoryCustomEvent(
    name = "rideOptionClick",
    params = params
)
