/*
 * Onboarding analytics event named "rider_click_otp_switch_whatsapp", with the caller's map passed
 * on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderClickOtpSwitchWhatsapp(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_click_otp_switch_whatsapp",
    parameters = map,
)
