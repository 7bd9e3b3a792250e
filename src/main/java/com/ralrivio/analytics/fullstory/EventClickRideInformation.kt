package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

/**
 * Params are forwarded under the camelCase name rideInformationClick, which has no prefix.
 */
class EventClickRideInformation(private val params: Map<String, String?>): FullStoryCustomEvent(
    name = "rideInformationClick",
    params = params
)
