/*
 * Defines a singleton FullStory screen view for "EditHomePage" with enableForVg set and no params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object EditHomeScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "EditHomePage",
    enableForVg = true,
)
