/*
 * Singleton screen-view event sent to the "FullStory" provider as "StreetHailPairPage", with
 * enableForVg true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object StreetHailPairScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "StreetHailPairPage",
    enableForVg = true,
)
