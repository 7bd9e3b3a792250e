package com.ralrivio.analytics.onboarding

import com.ralrivio.analytics.fullstory.MultiPlatformAnalyticsEvent

/** An onboarding event (landing, OTP, registration, permissions), sent to every tracker. */
abstract class OnboardingAnalyticsEvent(
    name: String,
    parameters: Map<*, *>,
) : MultiPlatformAnalyticsEvent(
    name,
    parameters.entries.associate { (key, value) -> key.toString() to value },
    null,
)
