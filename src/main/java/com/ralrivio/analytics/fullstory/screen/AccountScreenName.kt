/*
 * Defines a singleton FullStory screen view for "AccountPage" with enableForVg set and no params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object AccountScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "AccountPage",
    enableForVg = true,
)
