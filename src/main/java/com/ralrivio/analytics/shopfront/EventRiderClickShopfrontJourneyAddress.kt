/*
 * Shopfront analytics event rider_click_shopfront_journey_address, forwarding the caller's map as
 * jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderClickShopfrontJourneyAddress(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_click_shopfront_journey_address",
    jsonParams = map
)
