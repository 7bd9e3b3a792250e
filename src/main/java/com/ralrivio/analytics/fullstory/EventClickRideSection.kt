/*
 * Wraps caller-supplied string parameters in a FullStory custom event named "rideSectionClick".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventClickRideSection(params: Map<String, String?>): FullStoryCustomEvent(
    eventName = "rideSectionClick",
    params = params
)
