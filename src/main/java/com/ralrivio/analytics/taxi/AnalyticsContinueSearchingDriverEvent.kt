package com.ralrivio.analytics.taxi

import com.ralrivio.analytics.shopfront.ShopFrontEventAction
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

class AnalyticsContinueSearchingDriverEvent() : BaseAnalyticsEvent() {

    override fun getEventCategory() = "booking"

    /**
     * The action comes from the shared enum in lower case, not from a literal.
     */
    override fun getEventAction() = ShopFrontEventAction.CLICK.getLowerCaseName()

    override fun getEventName() = "carRides_continueDriverSearch"

    override fun getEventLabel() = "continue searching"

    override fun getEventPayload() = super.eventPayload.toMutableMap().apply {
        // putAll replaces any base entries that use the same keys.
        putAll(
            mapOf(
                "channel" to "ANDROID",
                "appVersion" to "8.13.0",
            )
        )
    }
}
