package com.ralrivio.analytics.searching

import com.ralrivio.core.analytics.base.RalriVioAnalytics

/**
 * Implementation of [NTAConfigAnalytics].
 * Tracks NTA change-prompt dialog events via [RalriVioAnalytics].
 *
 * Implemented event names:
 * - rider_event_nta_change_prompt          (dialog shown)
 * - rider_click_retry_nta_change_prompt    (user tapped "Retry")
 * - rider_click_change_nta_change_prompt   (user tapped "Change")
 */
class NTAConfigAnalyticsImpl(
    private val tracker: RalriVioAnalytics
) : NTAConfigAnalytics {

    // rider_event_nta_change_prompt
    // attr: existing_ride_type (String)
    override fun trackNtaChangePromptShown(existingRideType: String) {
        // All three prompt events send a single-entry map keyed existing_ride_type. They differ
        // only in the event class, which fixes the event name.
        tracker.trackEvent(
            EventRiderEventNtaChangePrompt(
                map = mapOf("existing_ride_type" to existingRideType)
            )
        )
    }

    // rider_click_retry_nta_change_prompt
    // attr: existing_ride_type (String)
    override fun trackNtaChangePromptRetry(existingRideType: String) {
        tracker.trackEvent(
            EventRiderClickRetryNtaChangePrompt(
                map = mapOf("existing_ride_type" to existingRideType)
            )
        )
    }

    // rider_click_change_nta_change_prompt
    // attr: existing_ride_type (String)
    override fun trackNtaChangePromptChange(existingRideType: String) {
        tracker.trackEvent(
            EventRiderClickChangeNtaChangePrompt(
                map = mapOf("existing_ride_type" to existingRideType)
            )
        )
    }

    companion object {}
}
