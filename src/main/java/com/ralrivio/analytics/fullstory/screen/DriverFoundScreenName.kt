/*
 * Defines a FullStory screen view for "DriverFoundPage" with enableForVg set, forwarding the
 * caller's params to the base.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

class DriverFoundScreenName(params: Map<String, Any?>) : ScreenViewEvent(
    provider = "FullStory",
    screenName = "DriverFoundPage",
    enableForVg = true,
    params = params,
)
