/*
 * Wraps caller-supplied string parameters in an "event_AppUpdateDialogClickUpdate" FullStory
 * custom event.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAppUpdateDialogClickUpdate(params: Map<String, String?>) : FullStoryCustomEvent(
    eventName = "event_AppUpdateDialogClickUpdate",
    params = params
)
