package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/**
 * Only the category is fixed. The base payload is sent without channel or appVersion.
 */
data class AnalyticsSavedPlacesEvent(
    private val eventName: String,
    private val eventAction: String,
    private val eventLabel: String
) : BaseAnalyticsEvent() {

    override fun getEventName(): String {
        return eventName
    }
    override fun getEventAction(): String {
        return eventAction
    }
    override fun getEventCategory(): String {
        return "Saved Places"
    }
    override fun getEventLabel(): String {
        return eventLabel
    }

}
