/*
 * Onboarding analytics event named "rider_event_registration_successful", with the caller's map
 * passed on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderEventRegistrationSuccess(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_event_registration_successful",
    parameters = map,
)
