/*
 * Defines a singleton FullStory screen view for "AddWorkPage" with enableForVg set and no params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object AddWorkScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "AddWorkPage",
    enableForVg = true,
)
