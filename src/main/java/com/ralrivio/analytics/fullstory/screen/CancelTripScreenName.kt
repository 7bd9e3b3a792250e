/*
 * Defines a singleton FullStory screen view for "CancelTripPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object CancelTripScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "CancelTripPage",
    enableForVg = true,
)
