/*
 * Onboarding analytics event named "rider_event_whats_new", with the caller's map passed on as its
 * parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderWhatsNew(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_event_whats_new",
    parameters = map,
)
