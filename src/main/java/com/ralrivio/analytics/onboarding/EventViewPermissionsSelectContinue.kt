/*
 * Onboarding analytics event named "rider_view_permissions_select_continue", with the caller's map
 * passed on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventViewPermissionsSelectContinue(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_view_permissions_select_continue",
    parameters = map,
)
