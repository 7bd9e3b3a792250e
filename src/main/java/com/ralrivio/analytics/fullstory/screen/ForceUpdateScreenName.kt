/*
 * A single FullStory screen-view event for ForceUpdatePage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object ForceUpdateScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "ForceUpdatePage",
    enableForVg = true,
)
