/*
 * Defines a singleton FullStory screen view for the "ActivityTripDetailsPage" screen, with
 * enableForVg set and no params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object ActivityTripDetailsScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "ActivityTripDetailsPage",
    enableForVg = true,
)
