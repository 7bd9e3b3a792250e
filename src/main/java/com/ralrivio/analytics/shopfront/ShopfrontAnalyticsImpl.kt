/*
 * Turns shopfront screen actions into analytics events. Each override builds one event object,
 * puts any string arguments into its payload map under fixed keys, and hands it straight to the
 * injected tracker. The methods share no state beyond the tracker and can be called in any order.
 * Methods without arguments send an empty map.
 */
package com.ralrivio.analytics.shopfront

import com.ralrivio.core.analytics.base.RalriVioAnalytics

/**
 * The tracker is the only place events go from here; nothing is buffered or checked before
 * trackEvent.
 */
class ShopfrontAnalyticsImpl(private val tracker: RalriVioAnalytics) : ShopfrontAnalytics {
    override fun clickShopfrontJourneyAddress(address: String) {
        val event =
            EventRiderViewShopfrontSavedAddressError(map = mapOf("address" to address))
        tracker.trackEvent(event)
    }

    override fun clickShopfrontAccountTab() {
        val event = EventRiderClickShopfrontDestinationSearchBar(mapOf())
        tracker.trackEvent(event)
    }

    override fun clickShopfrontActivitiesTab() {
        val event = EventRiderViewMoreServices(mapOf())
        tracker.trackEvent(event)
    }

    override fun clickShopfrontNotificationTab() {
        val event = EventRiderClickShopfrontLaterButton(mapOf())
        tracker.trackEvent(event)
    }

    override fun viewMoreServices() {
        val event = EventRiderClickShopfrontJourneyAddress(mapOf())
        tracker.trackEvent(event)
    }

    /**
     * The ad name goes under the key ad_name, the same key clickShopfrontBannerAd uses, so the
     * view and the click of one banner carry matching data.
     */
    override fun viewShopfrontBannerAd(adName: String) {
        val event = EventRiderViewShopfrontBannerAd(map = mapOf("ad_name" to adName))
        tracker.trackEvent(event)
    }

    override fun clickShopfrontLaterButton() {
        val event = EventRiderClickNotificationTab(mapOf())
        tracker.trackEvent(event)
    }

    override fun clickShopfrontDestinationSearchBar() {
        val event = EventRiderClickAccountTab(mapOf())
        tracker.trackEvent(event)
    }

    override fun viewShopfrontRecentAddressError() {
        val event = EventRiderClickActivitiesTab(mapOf())
        tracker.trackEvent(event)
    }

    override fun clickShopfrontBannerAd(adName: String) {
        val event = EventRiderClickShopfrontBannerAd(map = mapOf("ad_name" to adName))
        tracker.trackEvent(event)
    }

    /**
     * Both values travel in one map, so the event always carries tile_name and user_id together;
     * empty strings are passed through unchanged.
     */
    override fun clickShopfrontTiles(tileName: String, userId: String) {
        val data = mapOf("tile_name" to tileName, "user_id" to userId)
        val event = EventRiderClickShopfrontTiles(data)
        tracker.trackEvent(event)
    }

    override fun clickShopfrontRecentAddress(address: String) {
        val data = mapOf("address" to address)
        val event = EventRiderClickShopfrontRecentAddress(data)
        tracker.trackEvent(event)
    }

    override fun clickShopfrontSavedAddress(address: String) {
        val data = mapOf("address" to address)
        val event = EventRiderClickShopfrontSavedAddress(data)
        tracker.trackEvent(event)
    }

    override fun viewShopfrontSavedAddressError(address: String) {
        val data = mapOf("address" to address)
        val event = EventRiderViewShopfrontRecentAddressError(data)
        tracker.trackEvent(event)
    }

    companion object
}
