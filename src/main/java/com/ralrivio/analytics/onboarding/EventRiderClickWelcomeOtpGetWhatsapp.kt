/*
 * Onboarding analytics event named "rider_click_welcome_otp_get_whatsapp", with the caller's map
 * passed on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderClickWelcomeOtpGetWhatsapp(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_click_welcome_otp_get_whatsapp",
    parameters = map,
)
