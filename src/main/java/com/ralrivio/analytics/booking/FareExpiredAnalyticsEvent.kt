/*
 * Defines two fare-expiry analytics events, each fixing its name and payload when constructed so
 * they can be tracked exactly as built.
 */
package com.ralrivio.analytics.booking

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/**
 * The private constructor limits subclasses to the ones nested inside this class.
 */
sealed class FareExpiredAnalyticsEvent private constructor(
    final override val eventName: String,
    final override val eventPayload: Map<String, Any?>,
) : BaseAnalyticsEvent() {

    /**
     * Appends refId to the event name, so refId "R1" gives
     * "nta_analytic_event_no_price_change_R1". screenName is stored under the screenView key.
     */
    class NoPriceChange(
        refId: String,
        groupFareId: String,
        groupFareCalTime: String,
        fareType: String,
        screenName: String,
        retryCount: Int,
    ) : FareExpiredAnalyticsEvent(
        eventName = "nta_analytic_event_no_price_change_$refId",
        eventPayload = mapOf(
            "refId" to refId,
            "groupFareId" to groupFareId,
            "groupFareCalTime" to groupFareCalTime,
            "fareType" to fareType,
            "screenView" to screenName,
            "retryForFareInvalidThreshold" to retryCount,
        )
    )

    /**
     * Carries the old and new prices as Double values and, like NoPriceChange, appends refId to
     * its name.
     */
    class PriceChanged(
        refId: String,
        groupFareId: String,
        groupFareCalTime: String,
        fareType: String,
        oldPrice: Double,
        newPrice: Double,
        screenName: String,
    ) : FareExpiredAnalyticsEvent(
        eventName = "nta_analytic_event_update_price_change_$refId",
        eventPayload = mapOf(
            "refId" to refId,
            "groupFareId" to groupFareId,
            "groupFareCalTime" to groupFareCalTime,
            "fareType" to fareType,
            "screenView" to screenName,
            "oldPrice" to oldPrice,
            "newPrice" to newPrice,
        )
    )
}
