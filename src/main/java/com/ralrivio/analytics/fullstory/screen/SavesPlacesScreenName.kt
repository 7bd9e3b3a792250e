/*
 * Singleton screen-view event sent to the "FullStory" provider as "SavedPlacesPage", with
 * enableForVg true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object SavesPlacesScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "SavedPlacesPage",
    enableForVg = true,
)
