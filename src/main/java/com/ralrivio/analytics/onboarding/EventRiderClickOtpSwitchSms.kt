/*
 * Onboarding analytics event named "rider_click_otp_switch_sms", with the caller's map passed on
 * as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderClickOtpSwitchSms(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_click_otp_switch_sms",
    parameters = map,
)
