/*
 * Onboarding analytics event named "rider_event_incorrect_or_expired_otp", with the caller's map
 * passed on as its parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderEventIncorrectOrExpiredOtp(
    private val map: Map<*, *>
) : OnboardingAnalyticsEvent(
    name = "rider_event_incorrect_or_expired_otp",
    parameters = map,
)
