/*
 * FullStory custom event with a fixed name and caller-supplied parameters.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAVSnackBarShown(private val map: Map<String, Any?>) :
    FullStoryCustomEvent(
        eventName = "rider_event_snackbar",
        params = map
    )
