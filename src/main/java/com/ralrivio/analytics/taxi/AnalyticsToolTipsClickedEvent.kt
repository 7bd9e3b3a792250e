/*
 * Click event for tooltips on the ride selection screen. The event name comes from the caller, and
 * each read of the payload copies the base payload and adds the screen name, channel and version.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

class AnalyticsToolTipsClickedEvent(_eventName: String) : BaseAnalyticsEvent() {
    override val eventName: String = _eventName
    private val screenName: String = "RideSelectionScreen"
    override val eventAction: String get() = "click"

    override val eventPayload: MutableMap<String, Any?> get() {
        val base = super.eventPayload.toMutableMap()
        base["screenName"] = screenName
        base["channel"] = "ANDROID"
        base["appVersion"] = "8.13.0"
        return base
    }
}
