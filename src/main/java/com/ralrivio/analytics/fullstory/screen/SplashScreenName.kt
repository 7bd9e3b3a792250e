/*
 * Singleton screen-view event sent to the "FullStory" provider as "SplashPage", with enableForVg
 * true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object SplashScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "SplashPage",
    enableForVg = true,
)
