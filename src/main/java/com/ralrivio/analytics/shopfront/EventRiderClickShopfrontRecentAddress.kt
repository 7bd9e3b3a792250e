/*
 * Shopfront analytics event rider_click_shopfront_recent_address, forwarding the caller's map as
 * jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderClickShopfrontRecentAddress(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_click_shopfront_recent_address",
    jsonParams = map
)
