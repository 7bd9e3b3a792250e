/*
 * Shopfront analytics event rider_view_more_services, forwarding the caller's map as jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderViewMoreServices(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_view_more_services",
    jsonParams = map
)
