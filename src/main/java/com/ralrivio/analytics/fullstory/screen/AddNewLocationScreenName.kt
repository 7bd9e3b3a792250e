/*
 * Defines a singleton FullStory screen view for "AddNewLocationPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object AddNewLocationScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "AddNewLocationPage",
    enableForVg = true,
)
