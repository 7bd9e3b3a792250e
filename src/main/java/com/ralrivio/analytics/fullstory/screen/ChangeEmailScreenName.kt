/*
 * Defines a singleton FullStory screen view for "ChangeEmailPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object ChangeEmailScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "ChangeEmailPage",
    enableForVg = true,
)
