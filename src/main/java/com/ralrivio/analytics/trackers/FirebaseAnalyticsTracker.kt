/*
 * Logs analytics events to Firebase Analytics. It skips FullStory-only events, adds user_id to a
 * payload copy and converts it to a Bundle, and it uses an override name when the event supplies a
 * non-blank one.
 */
package com.ralrivio.analytics.trackers

import com.ralrivio.analytics.describeEvent
import com.ralrivio.analytics.FirebaseAnalyticsEventNameOverride
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.common.AuthPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

class FirebaseAnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val preferenceStorage: AuthPrefs,
): AnalyticsTracker {

    override fun trackEvent(event: BaseAnalyticsEvent) {
        if (event.shouldOnlyTrackWithFullStory) {
            return
        }

        val userId = preferenceStorage.userIdNgp
        val firebaseParams = event.eventPayload.toMutableMap().apply {
            // Unlike the other trackers, user_id is set here even when the stored id is empty.
            this["user_id"] = userId
        }

        // Falls back to eventName when the event lacks the override or returns a blank name; for
        // example, "  " yields event.eventName.
        val eventName = (event as? FirebaseAnalyticsEventNameOverride)
            ?.overrideEventName()
            ?.takeUnless { it.isBlank() }
            ?: event.eventName

        firebaseAnalytics.logEvent(
            eventName,
            firebaseParams.toBundle()
        )

        Timber.tag("EventTracker_Analytics").i("Send out Analytics-${event.eventCategory} trackEvent to Firebase:: ${describeEvent(event)}")

    }
}
