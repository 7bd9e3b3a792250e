/*
 * A single FullStory screen-view event for InProgressAllActivitiesPage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object InProgressAllActivitiesScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "InProgressAllActivitiesPage",
    enableForVg = true,
)
