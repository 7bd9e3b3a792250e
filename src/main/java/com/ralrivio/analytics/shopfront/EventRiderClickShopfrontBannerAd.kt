/*
 * Shopfront analytics event rider_click_shopfront_banner_ad, forwarding the caller's map as
 * jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderClickShopfrontBannerAd(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_click_shopfront_banner_ad",
    jsonParams = map
)
