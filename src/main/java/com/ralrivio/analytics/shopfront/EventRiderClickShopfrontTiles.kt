/*
 * Shopfront analytics event rider_click_shopfront_tiles, forwarding the caller's map as
 * jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderClickShopfrontTiles(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_click_shopfront_tiles",
    jsonParams = map
)
