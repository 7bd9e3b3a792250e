/*
 * Onboarding analytics event named "rider_input_registration_name", with the caller's map passed
 * on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderInputRegistrationName(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_input_registration_name",
    parameters = map,
)
