/*
 * Onboarding analytics event named "rider_click_landing_scan_qr", with the caller's map passed on
 * as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderClickLandingScanQr(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name = "rider_click_landing_scan_qr",
    parameters = map,
)
