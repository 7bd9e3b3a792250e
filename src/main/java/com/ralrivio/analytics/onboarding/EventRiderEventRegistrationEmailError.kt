/*
 * Onboarding analytics event named "rider_event_registration_email_error", with the caller's map
 * passed on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderEventRegistrationEmailError(
    private val map: Map<*, *>
) : OnboardingAnalyticsEvent(
    name = "rider_event_registration_email_error",
    parameters = map,
)
