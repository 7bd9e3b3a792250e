/*
 * Singleton screen-view event sent to the "FullStory" provider as "RideFeedbackSubmittedPage",
 * with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object RideFeedbackScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "RideFeedbackSubmittedPage",
    enableForVg = true,
)
