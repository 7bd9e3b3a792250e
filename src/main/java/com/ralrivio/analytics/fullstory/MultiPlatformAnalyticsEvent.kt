/*
 * Abstract base for parameterised events tied to an optional screen, with AppsFlyer tracking
 * overridden to true.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.EventTrackingScreen
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

abstract class MultiPlatformAnalyticsEvent (
    eventName: String,
    params: Map<String, Any?>,
    val screen: EventTrackingScreen?,
): FullStoryCustomEvent(eventName, params, false) {
    override val shouldTrackInAppsFlyer: Boolean = true

    /**
     * Reads the inherited params and substitutes an empty map when it is null, so the payload is
     * never null.
     */
    override val eventPayload: Map<String, Any?>
        get() = params ?: emptyMap()
}
