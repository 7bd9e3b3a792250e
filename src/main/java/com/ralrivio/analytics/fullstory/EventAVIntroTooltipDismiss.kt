/*
 * Wraps a caller's parameter map in a FullStory custom event with a fixed name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventAVIntroTooltipDismiss(private val map: Map<String, Any?>) :
    FullStoryCustomEvent(
        eventName = "rider_click_tooltip_intro_dismiss_av",
        params = map
    )
