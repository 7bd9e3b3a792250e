/*
 * Onboarding analytics event named "rider_input_registration_email", with the caller's map passed
 * on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderInputRegistrationEmail(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_input_registration_email",
    parameters = map,
)
