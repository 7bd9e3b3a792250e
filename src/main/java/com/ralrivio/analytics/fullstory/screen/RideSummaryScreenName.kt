/*
 * Singleton screen-view event sent to the "FullStory" provider as "RideSummaryPage", with
 * enableForVg true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object RideSummaryScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "RideSummaryPage",
    enableForVg = true,
)
