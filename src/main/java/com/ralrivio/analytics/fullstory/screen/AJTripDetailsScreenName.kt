/*
 * Defines a singleton FullStory screen view for "AJTripDetailsPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object AJTripDetailsScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "AJTripDetailsPage",
    enableForVg = true,
)
