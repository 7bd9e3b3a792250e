/*
 * Onboarding analytics event named "rider_view_registration", with the caller's map passed on as
 * its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderViewRegistration(private val map: Map<*, *>) :
    OnboardingAnalyticsEvent(
        name = "rider_view_registration",
        parameters = map,
    )
