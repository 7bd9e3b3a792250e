/*
 * Onboarding analytics event named "rider_view_otp", with the caller's map passed on as its
 * parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderViewOtp(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name =  "rider_view_otp",
    parameters = map,
)
