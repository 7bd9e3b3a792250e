/*
 * Onboarding analytics event named "rider_click_welcome_otp_get_sms", with the caller's map passed
 * on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderClickWelcomeOtpGetSms(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_click_welcome_otp_get_sms",
    parameters = map,
)
