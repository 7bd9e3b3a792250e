/*
 * Onboarding analytics event named "rider_view_shopfront", with the caller's map passed on as its
 * parameters.
 */
package com.ralrivio.analytics.onboarding

class EventRiderViewShopfront(private val map: Map<*, *>) : OnboardingAnalyticsEvent(
    name =  "rider_view_shopfront",
    parameters = map,
)
