/*
 * Defines a singleton FullStory screen view for "BookingSelectionPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object BookingSelectionScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "BookingSelectionPage",
    enableForVg = true,
)
