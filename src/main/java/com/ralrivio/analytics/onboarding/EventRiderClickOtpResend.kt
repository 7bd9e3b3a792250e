/*
 * Onboarding analytics event named "rider_click_otp_resend", with the caller's map passed on as
 * its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderClickOtpResend(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_click_otp_resend",
    parameters = map,
)
