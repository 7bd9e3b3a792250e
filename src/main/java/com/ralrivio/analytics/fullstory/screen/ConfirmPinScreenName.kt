/*
 * Defines a singleton FullStory screen view for "ConfirmPinPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object ConfirmPinScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "ConfirmPinPage",
    enableForVg = true,
)
