/*
 * Wraps caller-supplied string parameters in a FullStory custom event named
 * "event_SelectAdShopfront".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventClickCarouselAd(params: Map<String, String?>): FullStoryCustomEvent(
    eventName = "event_SelectAdShopfront",
    params = params
)
