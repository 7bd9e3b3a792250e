package com.ralrivio.marketplace.navigation

import android.content.Intent
import androidx.navigation.NavOptions
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters

/** The marketplace screens' way to their routes: each screen asks Koin for it and takes a navigator. */
interface NavMap {
    fun navigator(): MarketplaceNavigator

    /** The screens that open a merchant (the location sheet) take the same navigator. */
    fun merchantNavigator(): MarketplaceNavigator = navigator()

    fun showcaseNavigator(): ShowcaseNavigator

    fun cartNavigator(): CartNavigator

    fun orderNavigator(): OrderNavigator

    fun reservationDetailsNavigator(): ReservationDetailsNavigator

    fun favouritesNavigator(): FavouritesNavigator

    fun bookTableNavigator(): BookTableNavigator

    fun orderMenuNavigator(): OrderMenuNavigator

    fun promoSearchNavigator(): PromoSearchNavigator
}

/** Routes out of the favourite merchants. */
interface FavouritesNavigator {
    /** Opens the search among the favourites. */
    fun navigateFromFavoritesToSearch()

    /** Opens the favourite merchant [merchantId]. */
    fun navigateFromFavoritesToMerchantDetail(merchantId: String)
}

/** Routes out of the showcase listing. */
interface ShowcaseNavigator {
    /** Opens the showcase [feature]'s merchants. */
    fun openFeature(feature: Feature)

    /** Closes the listing. */
    fun close()
}

/** Routes out of the marketplace's order screens. */
interface MarketplaceNavigator {
    /** Opens the 3-D Secure page for the payment with [trackingId]. */
    fun navigateToPaymentRedirect(trackingId: String)

    /** Pops the back stack as [navOptions]' pop-up-to destination says. */
    fun navigateWithOptions(navOptions: NavOptions)

    /** Back to the marketplace home, to browse. */
    fun navigate()

    /** Leaves the order flow, back to the marketplace home. */
    fun closeOrderFlow(isCompleted: Boolean)

    /** Opens the order [orderId] ("history"), or the cart when there is none. */
    fun navigateToOrder(orderId: String?, entryPoint: String, fromTaxiSide: Boolean = false)

    // The marketplace home's routes (HomeFragment).

    /** Opens the merchant search. */
    fun openSearch()

    /** Opens the cart of the order [orderInfo] from the floating cart button. */
    fun openOrderTracking(orderInfo: OrderInfo, fromCartBubble: Boolean)

    /** Leaves the marketplace, back to the EV screens it was opened from. */
    fun returnToEvModule()

    /** Opens the merchant [merchantId] at [position] of the row [rowTitle]. */
    fun openMerchantListing(merchantId: String, position: Int, rowTitle: String, fromTaxiSide: Boolean = false, isFromEvSide: Boolean = false)

    /** Opens the merchants of [category] around [lat], [lng]. */
    fun openNearbyListing(category: MerchantListingCategory, lat: String?, lng: String?, fromTaxiSide: Boolean = false, isFromEvSide: Boolean = false)

    /** Opens the merchants of [category], titled [rowTitle]. */
    fun navigateToMerchantListing(category: MerchantListingCategory, rowTitle: String?)

    fun openOrderDetails(orderId: String, whereFrom: String)

    fun openReservationDetails(orderId: String, whereFrom: String)

    /** Opens the app's payment methods. */
    fun openPayment(fromMarketplace: Boolean)

    /** Books a ride to the merchant [merchantId] at [lat], [lng] ([address], [title]). */
    fun openPickupDropoff(merchantId: String, lat: Double, lng: Double, address: String, title: String, budget: Int = 0, isFromTaxiSide: Boolean = false)

    /** Opens the takeaway section's picks (the showcases). */
    fun openOurPicks()

    /** Opens the merchant a marketplace link [intent] names. */
    fun navigateFromHomeToDeeplink(intent: Intent)

    fun openShowcaseListing()

    fun openFavorites()

    fun openFeatureDetails(feature: Feature)

    fun openMerchantDetails(merchantId: String, businessView: String?, position: Int, rowTitle: String?, isFromTaxiSide: Boolean = false, isFromListing: Boolean = false)

    fun openMyOrders(userId: String?)

    /** Opens the status [status] of the order [orderInfo] ([id]). */
    fun openOrderStatus(orderInfo: OrderInfo?, status: String, id: String)

    fun openBannerDetails(feature: Feature)

    fun openFilterResults(nearbyMerchantParameters: NearbyMerchantParameters)

    /** Opens the filters for the tab [selectedFilterTab] (its ForType as text). */
    fun openFilters(selectedFilterTab: String)

    /** Back one screen. */
    fun navigateBack()

    /** Opens the merchant [merchant] at [position] of the row [rowTitle]. */
    fun openMerchant(merchant: com.ralrivio.core.marketplace.data.model.MarketplaceMerchant, position: Int, rowTitle: String, fromTaxiSide: Boolean)

    // The merchant screen's routes (MerchantDetailFragment).

    /** Opens the way to the merchant [direction]. */
    fun toDirections(direction: com.ralrivio.core.marketplace.data.model.MerchantDirection)

    /** Back to the merchants of [category] around [lat], [lng] the merchant was opened from. */
    fun toLocationListing(category: MerchantListingCategory, lat: String?, lng: String?, isFromTaxiSide: Boolean)

    /** Back one screen. */
    fun back()

    /** Opens the merchants of [category] for the merchant [merchantId] ([title]), e.g. the similar ones. */
    fun toMerchantListing(category: MerchantListingCategory, title: String?, merchantId: String)

    /** Opens the outlet's menu for the order [orderInfo]. */
    fun toOrder(orderInfo: OrderInfo, isFromTaxiSide: Boolean, position: Int)

    /** Opens the table booking at the restaurant [chopeRestaurant] (the merchant [placeId] at [lat], [lng]). */
    fun toReservation(chopeRestaurant: com.ralrivio.core.marketplace.data.model.chope.ChopeRestaurant, restaurantQuery: String?, placeId: String,
                      lat: Double, lng: Double, address: String, isFromEVSide: Boolean)

    /** The merchant's debug information (a long press on the merchant screen's toolbar). */
    fun openDebugInfo()

    /** The merchant is no longer on the marketplace. */
    fun onMerchantNotFound()

    // The banner details' routes (BannerDetailsFragment).

    /** Opens the outlet's menu for the order [orderInfo] (a banner's merchant). */
    fun openMenu(orderInfo: OrderInfo)

    /** Opens the order status [status] of the merchant [merchantName] (e.g. "closed"). */
    fun showMerchantStatus(status: String, merchantName: String)

    /** Opens the terms and conditions of the banner [feature]. */
    fun openBanner(feature: Feature, tandCUrl: String?, hideActionBar: Boolean)
}
