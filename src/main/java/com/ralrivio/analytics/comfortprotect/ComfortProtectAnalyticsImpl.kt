/*
 * Reports ComfortProtect activation by writing a log line, building parameters from
 * AnalyticsHelper and sending one BaseLegacyEvent through the injected tracker.
 */
package com.ralrivio.analytics.comfortprotect

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics

import timber.log.Timber

class ComfortProtectAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val analyticsHelper: AnalyticsHelper,
) : ComfortProtectAnalytics {

    override fun activate() {
        Timber.tag("EventTracker_Analytics_Taxi").i("ActivateComfortProtectEvent")
        val params = analyticsHelper.createParams()
        // BaseLegacyEvent merges the helper's params over its base payload, so the params win on
        // any shared key.
        tracker.trackEvent(
            BaseLegacyEvent(
                eventName = "activateComfortProtect",
                eventCategory = "ComfortProtect",
                eventAction = "toggle",
                eventLabel = "Activate Insurance",
                params = params
            )
        )
    }
}
