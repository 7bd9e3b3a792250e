/*
 * A single FullStory screen-view event for OnBoardingMobileNumberPage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object OnBoardingMobileNumberScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "OnBoardingMobileNumberPage",
    enableForVg = true,
)
