/*
 * A single FullStory screen-view event for LookingForRidePage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object LookingForRideScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "LookingForRidePage",
    enableForVg = true,
)
