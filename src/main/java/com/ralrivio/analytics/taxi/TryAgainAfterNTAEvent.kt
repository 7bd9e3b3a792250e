package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/**
 * Try-again after NTA event, with fixed name, action, category and label.
 */
class TryAgainAfterNTAEvent : BaseAnalyticsEvent() {
    override fun getEventName(): String = "carRides_tryAgainAfterNTA"

    override fun getEventAction(): String = "select"

    override fun getEventCategory(): String = "car ride booking"

    override fun getEventLabel(): String = "Try again after NTA"
    /**
     * A new map on each call; channel and appVersion replace any base values with those keys.
     */
    override fun getEventPayload(): MutableMap<String, Any> = super.getEventPayload().toMutableMap().apply {
        put("channel", "ANDROID")
        put("appVersion", "8.13.0")
    }
}
