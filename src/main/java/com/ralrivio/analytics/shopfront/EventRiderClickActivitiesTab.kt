/*
 * Shopfront analytics event rider_click_activities_tab, forwarding the caller's map as jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderClickActivitiesTab(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_click_activities_tab",
    jsonParams = map
)
