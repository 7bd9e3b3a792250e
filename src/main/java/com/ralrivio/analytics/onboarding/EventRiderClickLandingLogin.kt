/*
 * Onboarding analytics event named "rider_click_landing_login", with the caller's map passed on as
 * its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderClickLandingLogin(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_click_landing_login",
    parameters = map,
)
