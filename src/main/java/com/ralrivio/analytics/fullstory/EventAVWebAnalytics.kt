/*
 * Builds a multi-platform event on the AV_WEB screen, taking its name and params from the caller.
 * overrideEventName returns firebaseEventName, which may be null.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.analytics.FirebaseAnalyticsEventNameOverride
import com.ralrivio.core.analytics.base.EventTrackingScreen

class EventAVWebAnalytics(
    eventName: String,
    private val firebaseEventName: String?,
    private val map: Map<String, Any?>
) : MultiPlatformAnalyticsEvent(
    eventName = eventName,
    params = map,
    screen = EventTrackingScreen.AV_WEB
), FirebaseAnalyticsEventNameOverride {
    override fun overrideEventName(): String? = firebaseEventName
}
