/*
 * Onboarding analytics event named "rider_event_app_launched", with the caller's map passed on as
 * its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderEventAppLaunched(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_event_app_launched",
    parameters = map,
)
