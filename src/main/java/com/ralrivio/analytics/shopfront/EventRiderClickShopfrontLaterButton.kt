/*
 * Shopfront analytics event rider_click_shopfront_later_button, forwarding the caller's map as
 * jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderClickShopfrontLaterButton(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_click_shopfront_later_button",
    jsonParams = map
)
