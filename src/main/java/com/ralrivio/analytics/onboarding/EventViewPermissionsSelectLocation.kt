/*
 * Onboarding analytics event named "rider_view_permissions_select_location", with the caller's map
 * passed on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventViewPermissionsSelectLocation(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_view_permissions_select_location",
    parameters = map,
)
