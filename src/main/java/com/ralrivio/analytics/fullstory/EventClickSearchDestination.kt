/*
 * Single shared, parameterless FullStory custom event sent as "event_SelectSearchShopfront".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventClickSearchDestination: FullStoryCustomEvent(
    eventName = "event_SelectSearchShopfront"
)
