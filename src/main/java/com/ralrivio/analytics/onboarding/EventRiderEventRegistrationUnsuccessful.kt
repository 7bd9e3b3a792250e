/*
 * Onboarding analytics event named "rider_event_registration_unsuccessful", with the caller's map
 * passed on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderEventRegistrationUnsuccessful(
    private val map: Map<*, *>
) : OnboardingAnalyticsEvent(
    name = "rider_event_registration_unsuccessful",
    parameters = map,
)
