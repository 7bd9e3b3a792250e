package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

/**
 * Custom event for the update dialog's later choice. The name string is what FullStory records.
 */
class EventAppUpdateDialogClickLater(private val params: Map<String, String?>) : FullStoryCustomEvent(
    name = "event_AppUpdateDialogClickLater"
)
