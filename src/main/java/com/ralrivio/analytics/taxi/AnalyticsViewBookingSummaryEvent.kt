/*
 * Booking summary view event with a fixed category, action, label and name.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

class AnalyticsViewBookingSummaryEvent : BaseAnalyticsEvent() {
    private val category = "booking"
    private val action = "view"
    private val label = "booking summary"

    /**
     * Built once at construction by copying the base payload and adding channel and version, so
     * every read of eventPayload returns this same map instance.
     */
    private val payload = super.eventPayload.toMutableMap().apply {
        put("channel", "ANDROID")
        put("appVersion", "8.13.0")
    }

    override val eventCategory: String get() = category
    override val eventAction: String get() = action
    override val eventLabel: String get() = label
    override val eventName: String = "carRides_viewBookingSummaryScreen"
    override val eventPayload: Map<String, Any?> get() = payload
}
