/*
 * Reports choosing to keep searching for a driver, taking its action text from
 * ShopFrontEventAction instead of a literal.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.analytics.shopfront.ShopFrontEventAction
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

class AnalyticsContinueSearchingDriverEvent() : BaseAnalyticsEvent() {

    override val eventCategory get() = "booking"

    override val eventAction get() = ShopFrontEventAction.CLICK.lowerCaseName

    override val eventName get() = "carRides_continueDriverSearch"

    override val eventLabel get() = "continue searching"

    override val eventPayload get() = super.eventPayload.toMutableMap().apply {
        // Both pairs are merged over a copy of the base payload, so they replace base keys of the
        // same name.
        putAll(
            mapOf(
                "channel" to "ANDROID",
                "appVersion" to "8.13.0",
            )
        )
    }
}
