/*
 * Contract for shop-front screen analytics, with one method per tab, tile, banner, address or
 * error interaction.
 */
package com.ralrivio.analytics.shopfront

interface ShopfrontAnalytics {
    fun clickShopfrontJourneyAddress(address: String)

    fun clickShopfrontAccountTab()

    fun clickShopfrontActivitiesTab()

    fun clickShopfrontNotificationTab()

    fun viewMoreServices()

    fun viewShopfrontBannerAd(adName: String)

    fun clickShopfrontLaterButton()

    fun clickShopfrontDestinationSearchBar()

    fun viewShopfrontRecentAddressError()

    fun clickShopfrontBannerAd(adName: String)

    /**
     * The only method here that takes two values: a tile name and a user id.
     */
    fun clickShopfrontTiles(
        tileName: String,
        userId: String,
    )

    fun clickShopfrontRecentAddress(address: String)

    fun clickShopfrontSavedAddress(address: String)

    /**
     * Takes an address, whereas viewShopfrontRecentAddressError takes no arguments.
     */
    fun viewShopfrontSavedAddressError(address: String)
}
