/*
 * Cancel trip event with a fixed name, category and label. Each read of eventPayload copies the
 * base payload and adds channel and version.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

class TripCancelledEvent : BaseAnalyticsEvent() {
    override val eventName: String get() = "carRides_cancelTripBeforeDriverAssignment"

    /**
     * Lower-casing "CLICK" gives the action "click".
     */
    override val eventAction: String get() = "CLICK".lowercase()

    override val eventCategory: String get() = "booking"

    override val eventLabel: String get() = "Cancel trip"

    override val eventPayload: MutableMap<String, Any?> get() = super.eventPayload.toMutableMap().apply {
        put("channel", "ANDROID")
        put("appVersion", "8.13.0")
    }
}
