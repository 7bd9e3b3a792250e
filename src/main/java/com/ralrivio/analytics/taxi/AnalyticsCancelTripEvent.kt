/*
 * Reports cancelling a trip after a driver is assigned, adding the given reason, channel and app
 * version to a copy of the base payload.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

data class AnalyticsCancelTripEvent(private val cancelReason: String) : BaseAnalyticsEvent() {
    override val eventCategory get() = "booking"

    override val eventName get() = "carRides_cancelTripAfterDriverAssignment"

    override val eventLabel get() = "after driver assignment"

    override val eventAction get() = "click"

    override val eventPayload: Map<String, Any?> get() {
        val eventActionsMap = super.eventPayload.toMutableMap().apply {
            put("channel", "ANDROID")
            // Stored as the raw String, unlike the templated fields of the book-now event.
            put("eventReason", cancelReason)
            put("appVersion", "8.13.0")
        }
        return eventActionsMap
    }
}
