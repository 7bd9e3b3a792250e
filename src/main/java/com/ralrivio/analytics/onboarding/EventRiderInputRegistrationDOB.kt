/*
 * Onboarding analytics event named "rider_input_registration_dob", with the caller's map passed on
 * as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderInputRegistrationDOB(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_input_registration_dob",
    parameters = map,
)
