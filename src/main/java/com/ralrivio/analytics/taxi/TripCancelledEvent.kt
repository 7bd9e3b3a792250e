package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/**
 * Cancellation before a driver is assigned.
 */
class TripCancelledEvent : BaseAnalyticsEvent() {
    override fun getEventName(): String = "carRides_cancelTripBeforeDriverAssignment"

    /**
     * Lowercases the constant, so the action sent is "click".
     */
    override fun getEventAction(): String = "CLICK".lowercase()

    override fun getEventCategory(): String = "booking"

    override fun getEventLabel(): String = "Cancel trip"

    /**
     * Built again on each call from a fresh copy of the base payload.
     */
    override fun getEventPayload(): MutableMap<String, Any> = super.getEventPayload().toMutableMap().apply {
        put("channel", "ANDROID")
        put("appVersion", "8.13.0")
    }
}
