/*
 * Defines a singleton FullStory screen view for "AddHomePage" with enableForVg set and no params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object AddHomeScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "AddHomePage",
    enableForVg = true,
)
