/*
 * Defines a singleton FullStory screen view for "AirportRidePage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object AirportRideScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "AirportRidePage",
    enableForVg = true,
)
