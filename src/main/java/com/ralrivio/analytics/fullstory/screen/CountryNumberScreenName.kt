/*
 * Defines a singleton FullStory screen view for "CountryNumberPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object CountryNumberScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "CountryNumberPage",
    enableForVg = true,
)
