package com.ralrivio.analytics.shopfront

import com.ralrivio.analytics.fullstory.MultiPlatformAnalyticsEvent
import com.ralrivio.core.analytics.base.EventTrackingScreen

/** An event of the shopfront (home) screen, following the shopfront's tracking strategy. */
abstract class ShopfrontAnalyticsEvent(
    name: String,
    jsonParams: Map<String, Any?>,
) : MultiPlatformAnalyticsEvent(name, jsonParams, EventTrackingScreen.SHOPFRONT)
