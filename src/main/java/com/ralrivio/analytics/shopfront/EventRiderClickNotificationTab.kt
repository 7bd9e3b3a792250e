/*
 * Shopfront analytics event rider_click_notification_tab, forwarding the caller's map as
 * jsonParams.
 */
package com.ralrivio.analytics.shopfront

class EventRiderClickNotificationTab(
    private val map: Map<String, Any>
) : ShopfrontAnalyticsEvent(
    name = "rider_click_notification_tab",
    jsonParams = map
)
