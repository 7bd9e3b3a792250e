/*
 * Shopfront analytics event rider_view_shopfront_banner_ad, forwarding the caller's map as
 * jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderViewShopfrontBannerAd(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_view_shopfront_banner_ad",
    jsonParams = map
)
