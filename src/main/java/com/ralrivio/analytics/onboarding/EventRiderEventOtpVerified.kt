/*
 * Onboarding analytics event named "rider_event_otp_verified", with the caller's map passed on as
 * its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderEventOtpVerified(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_event_otp_verified",
    parameters = map,
)
