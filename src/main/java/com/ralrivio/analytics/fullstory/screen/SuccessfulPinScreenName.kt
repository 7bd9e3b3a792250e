/*
 * Singleton screen-view event sent to the "FullStory" provider as "rider_view_pin_set", with
 * enableForVg false.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object SuccessfulPinScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "rider_view_pin_set",
    enableForVg = false
)
