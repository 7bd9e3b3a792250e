/*
 * Reports a submitted account deletion request in three steps. It logs a Timber info line, builds
 * params from the helper, and sends one legacy event through the tracker. The event's name,
 * category, action and label are fixed.
 */
package com.obsatix.comfort.accountdeletion.analytics

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

class AccountDeletionAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val analyticsHelper: AnalyticsHelper
) : AccountDeletionAnalytics {

    override fun submitDeletionRequest() {
        Timber.tag("EventTracker_Analytics_Taxi")
            .i("AnalyticsAccountDeletedEvent")

        // The helper is asked for params on every call, and the result is not kept in the
        // instance.
        val params = analyticsHelper.createParams()

        tracker.trackEvent(
            BaseLegacyEvent(
                eventName = "submitDataDeletionRequest",
                eventCategory = "datadeletionrequest",
                eventAction = "select",
                eventLabel = "Deletion request submitted",
                params = params
            )
        )
    }
}
