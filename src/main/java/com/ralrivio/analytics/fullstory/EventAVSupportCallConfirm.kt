/*
 * Wraps a caller's parameter map in a FullStory custom event with a fixed name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAVSupportCallConfirm(private val map: Map<String, Any?>) :
    FullStoryCustomEvent(
        eventName = "rider_confirm_av_support_call",
        params = map
    )
