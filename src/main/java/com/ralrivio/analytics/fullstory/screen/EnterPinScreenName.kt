/*
 * A single FullStory screen-view event for EnterPinPage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object EnterPinScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "EnterPinPage",
    enableForVg = true,
)
