/*
 * Declares a singleton FullStory screen-view event for HelpCentreLandingPage, with enableForVg
 * set.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object HelpCenterScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "HelpCentreLandingPage",
    enableForVg = true
)
