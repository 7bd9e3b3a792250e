/*
 * Wraps caller-supplied string parameters in a FullStory custom event named "NTAOptionSkip".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventClickNtaSkipOption(params: Map<String, String?>): FullStoryCustomEvent(
    eventName = "NTAOptionSkip",
    params = params
)
