/*
 * Defines a singleton FullStory screen view for "BusRidesLandingPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object BusRidesLandingScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "BusRidesLandingPage",
    enableForVg = true,
)
