/*
 * Each method logs the incoming event through Timber and copies one field from it into a fresh
 * params map from the helper. It then sends a single BaseLegacyEvent with a fixed name, category,
 * action and label. These methods send no AppFlyers event.
 */
package com.ralrivio.analytics.profile

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.analytics.taxi.EmailVerificationEvent
import com.ralrivio.core.analytics.BirthMonthEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

class ProfileInfoAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val helper: AnalyticsHelper
) : ProfileInfoAnalytics {

    override fun trackBirthMonth(event: BirthMonthEvent) {
        Timber.d("BirthMonthEvent")
        Timber.tag("EventTracker_Analytics_Taxi")
            .i("BirthMonthEvent-$event")

        val appEvent = helper.createParams()
        // The birth month travels only in params under "birthMonth". The label stays the fixed
        // text "birth month".
        appEvent["birthMonth"] = event.birthMonth

        tracker.trackEvent(
            BaseLegacyEvent(
                eventName = "BirthMonth",
                eventCategory = "profile",
                eventAction = "Complete",
                eventLabel = "birth month",
                params = appEvent
            )
        )
    }

    override fun trackEmailVerification(event: EmailVerificationEvent) {
        Timber.d("EmailVerificationEvent")
        Timber.tag("EventTracker_Analytics_Taxi")
            .i("EmailVerificationEvent-$event")
        val appEvent = helper.createParams()
        // The email value from the event is sent in params under "email", while the name, category
        // and label stay fixed.
        appEvent["email"] = event.email
        tracker.trackEvent(
            BaseLegacyEvent(
                eventName = "EmailVerification",
                eventCategory = "Email Verification",
                eventAction = "complete",
                eventLabel = "Email Verification",
                params = appEvent
            )
        )
    }
}
