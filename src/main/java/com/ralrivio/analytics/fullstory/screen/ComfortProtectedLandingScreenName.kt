/*
 * Defines a singleton FullStory screen view for the "ComfortProtectedLandingPage" screen, with
 * enableForVg set and no params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object ComfortProtectedLandingScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "ComfortProtectedLandingPage",
    enableForVg = true,
)
