/*
 * Defines a singleton FullStory screen view for "AccountSafetyPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object AccountSafetyScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "AccountSafetyPage",
    enableForVg = true,
)
