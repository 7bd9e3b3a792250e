/*
 * Wraps caller-supplied string parameters in an "event_AppUpdateDialogShow" FullStory custom event
 * per instance.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAppUpdateDialogShow(params: Map<String, String?>) : FullStoryCustomEvent(
    eventName = "event_AppUpdateDialogShow",
    params = params
)
