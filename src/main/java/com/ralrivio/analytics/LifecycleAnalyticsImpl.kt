/*
 * Reports a lifecycle change as one fixed appInBackground event carrying the shared user and
 * location parameters. The type argument reaches only the debug log, so every call sends identical
 * event fields.
 */
package com.ralrivio.analytics

import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

class LifecycleAnalyticsImpl(
    private val analyticsHelper: AnalyticsHelper,
    private val tracker: RalriVioAnalytics

) : LifecycleAnalytics {
    override fun trackLifecycle(type: Int) {
        Timber.d("onAppBackgrounded")

        Timber.tag("EventTracker_Analytics_Taxi").i("Analytics-$type")

        val params = analyticsHelper.createParams()

        tracker.trackEvent(
            BaseLegacyEvent(
                eventName = "appInBackground",
                eventCategory = "appstatus",
                eventAction = "select",
                eventLabel = "background",
                params = params
            )
        )
    }
}
