/*
 * Try again event with a fixed name, "select" action, category and label. Every read of
 * eventPayload returns a new copy of the base payload with channel and version added.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

class TryAgainAfterNTAEvent : BaseAnalyticsEvent() {
    override val eventName: String get() = "carRides_tryAgainAfterNTA"

    override val eventAction: String get() = "select"

    override val eventCategory: String get() = "car ride booking"

    override val eventLabel: String get() = "Try again after NTA"
    override val eventPayload: MutableMap<String, Any?> get() = super.eventPayload.toMutableMap().apply {
        put("channel", "ANDROID")
        put("appVersion", "8.13.0")
    }
}
