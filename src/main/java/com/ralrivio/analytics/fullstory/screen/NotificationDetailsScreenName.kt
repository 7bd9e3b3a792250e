/*
 * A single FullStory screen-view event for NotificationDetailsPage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object NotificationDetailsScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "NotificationDetailsPage",
    enableForVg = true,
)
