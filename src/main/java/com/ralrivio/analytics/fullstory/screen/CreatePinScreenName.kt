/*
 * Defines a singleton FullStory screen view for "CreatePinPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object CreatePinScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "CreatePinPage",
    enableForVg = true,
)
