/*
 * A single FullStory screen-view event for OnBoardingPage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object OnBoardingScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "OnBoardingPage",
    enableForVg = true,
)
