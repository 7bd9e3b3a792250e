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

    override val eventName: String get() {
        return eventName
    }
    override val eventAction: String get() {
        return eventAction
    }
    override val eventCategory: String get() {
        return "Saved Places"
    }
    override val eventLabel: String get() {
        return eventLabel
    }

}
