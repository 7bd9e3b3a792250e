/*
 * Singleton screen-view event sent to the "FullStory" provider as "ShopfrontPage", with
 * enableForVg true, and also tied to EventTrackingScreen.SHOPFRONT.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.EventTrackingScreen
import com.ralrivio.core.analytics.base.ScreenViewEvent

object ShopFrontScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "ShopfrontPage",
    enableForVg = true,
    eventTrackingScreen = EventTrackingScreen.SHOPFRONT
)
