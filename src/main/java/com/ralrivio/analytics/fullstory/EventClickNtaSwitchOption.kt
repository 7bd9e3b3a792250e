/*
 * Wraps caller-supplied string parameters in a FullStory custom event named "NTAOptionSwitch".
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class EventClickNtaSwitchOption(params: Map<String, String?>): FullStoryCustomEvent(
    eventName = "NTAOptionSwitch",
    params = params
)
