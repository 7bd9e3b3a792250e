package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

/**
 * The logged name is event_AppVersionUpdate, so search by that string, not the class name.
 */
class EventAppVersionUpdated(private val params: Map<String, String?>) : FullStoryCustomEvent(
    name = "event_AppVersionUpdate"
)
