package com.ralrivio.analytics.searching

import com.ralrivio.analytics.fullstory.MultiPlatformAnalyticsEvent

/** An event of the driver search screen, sent to every tracker. */
abstract class SearchingAnalyticsEvent(
    eventName: String,
    parameters: Map<String, Any?>,
) : MultiPlatformAnalyticsEvent(eventName, parameters, null)
