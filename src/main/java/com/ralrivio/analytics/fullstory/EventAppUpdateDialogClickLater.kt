/*
 * Wraps caller-supplied string parameters in an "event_AppUpdateDialogClickLater" FullStory custom
 * event.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAppUpdateDialogClickLater(params: Map<String, String?>) : FullStoryCustomEvent(
    eventName = "event_AppUpdateDialogClickLater",
    params = params
)
