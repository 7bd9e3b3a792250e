/*
 * Single shared, parameterless FullStory custom event sent as "event_SelectSavedAddressShopfront".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventClickSavedTab: FullStoryCustomEvent(
    eventName = "event_SelectSavedAddressShopfront"
)
