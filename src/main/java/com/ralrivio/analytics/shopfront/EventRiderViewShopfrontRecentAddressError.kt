/*
 * Shopfront analytics event rider_view_shopfront_recent_address_error, forwarding the caller's map
 * as jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderViewShopfrontRecentAddressError(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_view_shopfront_recent_address_error",
    jsonParams = map
)
