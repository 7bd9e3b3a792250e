/*
 * Implements the account analytics contract: each profile menu selection is logged, then forwarded
 * to the tracker as a legacy event with parameters from the helper.
 */
package com.obsatix.comfort.account.analytics

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.SelectProfileMenuEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

class AccountAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val helper: AnalyticsHelper,
    private val screenAnalytics: ScreenAnalytics,
) : AccountAnalytics {
    override fun trackSelectProfileMenu(event: SelectProfileMenuEvent) {
        // The log line uses a fixed tag and relies on the event's own toString.
        Timber.tag("EventTracker_Analytics_Taxi").i("SelectProfileMenuEvent-$event")
        val params = helper.createParams()
        // Only event.label comes from the input; the other three strings are fixed, and a fresh
        // params set is requested from the helper on every call.
        tracker.trackEvent(BaseLegacyEvent("selectProfileMenu", "profile", "select", event.label, params))
    }
}
