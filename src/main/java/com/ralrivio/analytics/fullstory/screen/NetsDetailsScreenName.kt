/*
 * A single FullStory screen-view event for NetsDetailsPage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object NetsDetailsScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "NetsDetailsPage",
    enableForVg = true,
)
