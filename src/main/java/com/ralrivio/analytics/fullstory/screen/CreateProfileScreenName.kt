/*
 * Defines a singleton FullStory screen view for "CreateProfilePage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object CreateProfileScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "CreateProfilePage",
    enableForVg = true,
)
