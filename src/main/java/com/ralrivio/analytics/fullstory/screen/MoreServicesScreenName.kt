/*
 * A single FullStory screen-view event for MoreServicesPage, with enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object MoreServicesScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "MoreServicesPage",
    enableForVg = true,
)
