/*
 * Forwards analytics events to CleverTap with the stored user id added to a copy of the payload.
 * Construction turns on device network info reporting. The API instance may be null, in which case
 * events are still filtered and logged but nothing is pushed.
 */
package com.ralrivio.analytics.trackers

import com.clevertap.android.sdk.CleverTapAPI
import com.ralrivio.analytics.describeEvent
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.ScreenViewEvent
import com.ralrivio.core.common.AuthPrefs
import timber.log.Timber

class CleverTapAnalyticsTracker(
    private val cleverTapApi: CleverTapAPI?,
    private val preferenceStorage: AuthPrefs,
): AnalyticsTracker{

    init {
        cleverTapApi?.enableDeviceNetworkInfoReporting(true)
    }


    override fun trackEvent(event: BaseAnalyticsEvent) {
        // FullStory-only events and screen views not flagged for CleverTap are skipped; every
        // other event goes on to be pushed.
        if (event.shouldOnlyTrackWithFullStory) {
            return
        }

        if (event is ScreenViewEvent && !event.shouldTrackInCleverTap) {
            return
        }

        val userId = preferenceStorage.userIdNgp

        val ctParams = event.eventPayload.toMutableMap()
        // user_id is added only when the stored id is non-empty.
        if (userId.isNotEmpty()) {
            ctParams["user_id"] = userId
        }

        cleverTapApi?.pushEvent(event.eventName, ctParams)

        Timber.tag("EventTracker_Analytics").i("Send out Analytics-${event.eventCategory} trackEvent to CleverTap:: ${describeEvent(event)}")

    }
}
