/*
 * Onboarding analytics event named "rider_view_welcome_enter_mobile_number", with the caller's map
 * passed on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderViewWelcomeEnterMobileNumber(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name =  "rider_view_welcome_enter_mobile_number",
    parameters = map,
)
