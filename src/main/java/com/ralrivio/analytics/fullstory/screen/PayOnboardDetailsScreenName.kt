/*
 * A single FullStory screen-view event for PayOnboardDetailsPage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object PayOnboardDetailsScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "PayOnboardDetailsPage",
    enableForVg = true,
)
