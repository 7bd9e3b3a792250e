/*
 * Singleton screen-view event sent to the "FullStory" provider as "rider_view_verify_email", with
 * enableForVg false.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object VerifyEmailScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "rider_view_verify_email",
    enableForVg = false
)
