/*
 * Shopfront analytics event rider_click_account_tab, sending the caller's map as jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderClickAccountTab(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_click_account_tab",
    jsonParams = map
)
