/*
 * Singleton screen-view event sent to the "FullStory" provider as "CorpbillingDetailsPage", with
 * enableForVg true.
 */
package com.ralrivio.analytics.fullstory.screen

import com.ralrivio.core.analytics.base.ScreenViewEvent

object ZigBizDetailsScreenName : ScreenViewEvent(
    provider = "FullStory",
    screenName = "CorpbillingDetailsPage",
    enableForVg = true,
)
