/*
 * Onboarding analytics event named "rider_view_permissions", with the caller's map passed on as
 * its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderViewPermission(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_view_permissions",
    parameters = map,
)
