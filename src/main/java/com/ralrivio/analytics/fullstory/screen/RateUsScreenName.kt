/*
 * Singleton screen-view event sent to the "FullStory" provider as "RateUsPage", with enableForVg
 * true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object RateUsScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "RateUsPage",
    enableForVg = true,
)
