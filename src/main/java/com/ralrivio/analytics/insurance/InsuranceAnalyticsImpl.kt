/*
 * Turns each InsuranceEvent into a BaseLegacyEvent and hands it to the RalriVioAnalytics tracker.
 * The event is first logged under the "EventTracker_Analytics_Taxi" tag, then parameters come from
 * AnalyticsHelper.createParams, and the event's type alone picks the name sent.
 */
package com.ralrivio.analytics.insurance

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.analytics.taxi.InsuranceEvent
import com.ralrivio.analytics.taxi.InsuranceType
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

internal class InsuranceAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val analyticsHelper: AnalyticsHelper
) : InsuranceAnalytics {

    override fun trackInsuranceEvent(event: InsuranceEvent) {
        Timber.tag("EventTracker_Analytics_Taxi").i("InsuranceEvent-$event")
        // The event is not passed to the helper, so none of its fields reach these params; only
        // its type affects the output.
        val params = analyticsHelper.createParams()
        // Any type other than OPTIN or VERIFY falls to "closeInsuranceSummary", so a new
        // InsuranceType value silently gets that name.
        val name = when (event.type) {
            InsuranceType.OPTIN -> "insuranceOptIn"
            InsuranceType.VERIFY -> "insuranceInfoVerify"
            else -> "closeInsuranceSummary"
        }
        tracker.trackEvent(BaseLegacyEvent(eventName = name, params = params))
    }
}
