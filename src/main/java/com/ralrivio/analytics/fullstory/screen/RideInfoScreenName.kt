/*
 * A FullStory screen-view event for RideInfoPage, built per view with the caller's params and
 * enableForVg set true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

class RideInfoScreenName(params: Map<String, Any?>) : ScreenViewEvent(
    provider = "FullStory",
    screenName = "RideInfoPage",
    enableForVg = true,
    params = params,
)
