/*
 * Singleton screen-view event sent to the "FullStory" provider as "UserProfilePage", with
 * enableForVg true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object UserProfileScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "UserProfilePage",
    enableForVg = true,
)
