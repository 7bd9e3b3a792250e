/*
 * Singleton screen-view event sent to the "FullStory" provider as "ServicePromotionPage", with
 * enableForVg true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object ServicePromotionScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "ServicePromotionPage",
    enableForVg = true,
)
