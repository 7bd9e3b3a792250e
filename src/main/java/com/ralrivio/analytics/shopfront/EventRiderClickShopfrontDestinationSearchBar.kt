/*
 * Shopfront analytics event rider_click_shopfront_destination_search_bar, forwarding the caller's
 * map as jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderClickShopfrontDestinationSearchBar(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_click_shopfront_destination_search_bar",
    jsonParams = map
)
