/*
 * Defines a singleton FullStory screen view for "CabChargeDetailsPage" with enableForVg set and no
 * params.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object CabChargeDetailsScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "CabChargeDetailsPage",
    enableForVg = true,
)
