/*
 * Wraps caller-supplied string parameters in a FullStory custom event named
 * "event_AppVersionUpdate".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAppVersionUpdated(params: Map<String, String?>) : FullStoryCustomEvent(
    eventName = "event_AppVersionUpdate",
    params = params
)
