/*
 * A single FullStory screen-view event for PayLahDetailsPage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object PayLahDetailsScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "PayLahDetailsPage",
    enableForVg = true,
)
