/*
 * Wraps a caller's parameter map in a FullStory custom event with a fixed name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAVSupportFormSubmitted(private val map: Map<String, Any?>) :
    FullStoryCustomEvent(
        eventName = "rider_submitted_av_support_form",
        params = map
    )
