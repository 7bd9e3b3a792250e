/*
 * Onboarding analytics event named "rider_input_otp", with the caller's map passed on as its
 * parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderInputOtp(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_input_otp",
    parameters = map,
)
