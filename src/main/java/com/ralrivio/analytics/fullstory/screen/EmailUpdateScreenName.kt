/*
 * Defines a singleton FullStory screen view for "EmailUpdatePage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object EmailUpdateScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "EmailUpdatePage",
    enableForVg = true,
)
