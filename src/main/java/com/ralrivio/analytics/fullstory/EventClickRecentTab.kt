/*
 * Single shared, parameterless FullStory custom event sent as
 * "event_SelectRecentAddressShopfront".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventClickRecentTab: FullStoryCustomEvent(
    eventName = "event_SelectRecentAddressShopfront"
)
