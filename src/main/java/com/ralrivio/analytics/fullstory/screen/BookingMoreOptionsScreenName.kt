/*
 * Defines a singleton FullStory screen view for the "BookingMoreOptionsPage" screen, with
 * enableForVg set and no params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object BookingMoreOptionsScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "BookingMoreOptionsPage",
    enableForVg = true,
)
