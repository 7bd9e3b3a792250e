/*
 * Onboarding analytics event named "rider_click_registration_next", with the caller's map passed
 * on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderClickRegistrationNext(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_click_registration_next",
    parameters = map,
)
