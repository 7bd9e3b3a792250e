/*
 * Shopfront analytics event rider_click_shopfront_saved_address, forwarding the caller's map as
 * jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderClickShopfrontSavedAddress(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_click_shopfront_saved_address",
    jsonParams = map
)
