/*
 * Singleton screen-view event sent to the "FullStory" provider as "PromoRedeemPage", with
 * enableForVg true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object PromoRedeemScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "PromoRedeemPage",
    enableForVg = true,
)
