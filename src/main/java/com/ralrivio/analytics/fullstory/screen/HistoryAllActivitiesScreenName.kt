/*
 * A single FullStory screen-view event for HistoryAllActivitiesPage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object HistoryAllActivitiesScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "HistoryAllActivitiesPage",
    enableForVg = true,
)
