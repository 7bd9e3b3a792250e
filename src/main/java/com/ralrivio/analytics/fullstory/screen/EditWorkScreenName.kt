/*
 * Defines a singleton FullStory screen view for "EditWorkPage" with enableForVg set and no params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object EditWorkScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "EditWorkPage",
    enableForVg = true,
)
