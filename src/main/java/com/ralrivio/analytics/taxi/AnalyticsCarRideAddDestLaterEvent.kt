/*
 * Reports a click on adding the destination later; it sets no label, and its payload only adds
 * channel and app version to a copy of the base payload.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

class AnalyticsCarRideAddDestLaterEvent : BaseAnalyticsEvent() {

    override val eventCategory get() = "car booking"

    override val eventAction get() = "click"

    override val eventName get() = "carRides_addDestLater"

    override val eventPayload: Map<String, Any?> get() {

        val eventActionsMap = super.eventPayload.toMutableMap().apply {
            put("channel", "ANDROID")
            put("appVersion", "8.13.0")
        }
        return eventActionsMap
    }
}
