/*
 * Onboarding analytics event named "rider_view_landing", with the caller's map passed on as its
 * parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderViewLanding(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_view_landing",
    parameters = map,
)
