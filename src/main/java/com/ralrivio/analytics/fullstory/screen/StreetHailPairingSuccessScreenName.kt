/*
 * Singleton screen-view event sent to the "FullStory" provider under the name
 * "StreethailPairingSuccess", with enableForVg true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object StreetHailPairingSuccessScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "StreethailPairingSuccess",
    enableForVg = true,
)
