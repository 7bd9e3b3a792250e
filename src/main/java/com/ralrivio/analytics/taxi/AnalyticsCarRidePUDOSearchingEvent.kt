/*
 * Reports text typed into the car ride PUDO search, marked for AppsFlyer tracking through
 * shouldTrackInAppsFlyer.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

data class AnalyticsCarRidePUDOSearchingEvent(private val label: String, private val source:String) : BaseAnalyticsEvent() {

    override val eventCategory get() = "search"

    override val eventAction get() = "enter"

    override val eventName get() = "carRides_PUDOSearch"

    override val shouldTrackInAppsFlyer: Boolean get() = true

    override val eventPayload: Map<String, Any?> get() {

        val eventActionsMap = super.eventPayload.toMutableMap().apply {
            // Counted from label, so "MG Ro" gives 5; it goes in as an Int, while label itself is
            // sent under eventLabel.
            put("noOfCharactersTyped", label.length)
            put("channel", "ANDROID")
            put("source", source)
            put("eventLabel", label)
            put("appVersion", "8.13.0")
        }
        return eventActionsMap
    }
}
