/*
 * Defines a singleton FullStory screen view for "CarSelectionPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object CarSelectionScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "CarSelectionPage",
    enableForVg = true,
)
