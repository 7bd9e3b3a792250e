/*
 * Exposes the navigation actions reachable from the filters screen as functions that return
 * NavDirections. Every function passes straight through to the same-named function on
 * NavGraphDirections, imported under the alias MarketplaceDirectionsFactory. Each forwards its
 * arguments unchanged and in the same order. No state is held and no call order is required: a
 * caller builds a NavDirections here and passes it on to navigate.
 */
package com.ralrivio.marketplace.ui.home.filters

import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances, so all access goes through the companion object, for
 * example FiltersFragmentDirections.actionGlobalTaxiHomeFragment().
 */
class FiltersFragmentDirections private constructor() {
  companion object {
    /**
     * Defaults are declared here and every argument is passed explicitly, so the factory's own
     * defaults are never used from this class, and changing a default here changes what callers
     * get. With both arguments omitted, null and null are forwarded.
     */
    public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections = MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink, key)

    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * Both flags default to false, so a plain call forwards (false, false). Only their position
     * ties them to the factory's parameters, so reordering them there would silently swap their
     * meaning here.
     */
    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,
        fromCartBubble)

    /**
     * Takes the same two flags as actionGlobalCartFragment and differs only in the factory action
     * it calls.
     */
    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean
        = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    /**
     * No default: a NearbyMerchantParameters value is required and passed through as is.
     */
    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * merchantId and rowTitle default to the two-character text of a pair of double quotes, not to
     * an empty string, so an omitted merchantId reaches the destination as that literal. position
     * defaults to 0. Nine positional arguments are forwarded in declaration order, so adding or
     * reordering a factory parameter needs the same change here and in the two functions below
     * that share this signature.
     */
    public fun actionGlobalMerchantDetailFragment(
      merchantId: String = "\"\"",
      merchantName: String? = null,
      view: String? = null,
      isFromListing: Boolean = false,
      isFromNotification: Boolean = false,
      position: Int = 0,
      rowTitle: String = "\"\"",
      fromTaxiSide: Boolean = false,
      fromEVSide: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    /**
     * Same parameters and defaults as actionGlobalMerchantDetailFragment; only the factory action
     * differs.
     */
    public fun actionGlobalMerchantDetailFragmentCross(
      merchantId: String = "\"\"",
      merchantName: String? = null,
      view: String? = null,
      isFromListing: Boolean = false,
      isFromNotification: Boolean = false,
      position: Int = 0,
      rowTitle: String = "\"\"",
      fromTaxiSide: Boolean = false,
      fromEVSide: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    /**
     * Takes the same required MerchantDirection as actionGlobalMerchantDirectionFragment, routed
     * through the Cross action.
     */
    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Only category is required; the other parameters default to null or false. lat and lng are
     * carried as strings, so no parsing or range check happens here. A call with only a category
     * forwards (category, null, null, null, null, false, false, null).
     */
    public fun actionGlobalMerchantListingFragment(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * Same parameters and defaults as actionGlobalMerchantListingFragment, calling the Cross
     * action instead.
     */
    public fun actionGlobalMerchantListingFragmentCross(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * SearchMode is required and is forwarded without any check.
     */
    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    /**
     * Same signature and defaults as actionBookTableFragmentToMpHomeFragment, but calls the global
     * home action rather than the book-table one.
     */
    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey?
        = null): NavDirections = MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * route is the only required argument; id defaults to null and isFromTaxi to false. The three
     * functions that follow share this signature and forward the same way, differing only in the
     * factory action they name.
     */
    public fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route,
        id, isFromTaxi)

    /**
     * status is required, and the rest default to null or false, so a call with only status
     * forwards (status, null, null, null, false).
     */
    public fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status,
        merchantName, orderDetails, id, fromTaxiSide)

    /**
     * Every parameter is optional, so a call with no arguments forwards four nulls; nothing here
     * requires any of them to be set.
     */
    public fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)

    /**
     * Same optional parameters as actionGlobalReservationDetailsFragment, routed through the
     * OutFood action.
     */
    public fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    /**
     * A Feature is required and forwarded unchanged.
     */
    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    /**
     * Takes no arguments and forwards none.
     */
    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * Has the same nine parameters and defaults as the merchant detail actions above, including
     * the quoted-string defaults for merchantId and rowTitle.
     */
    public fun actionMerchantDetailSingle(
      merchantId: String = "\"\"",
      merchantName: String? = null,
      view: String? = null,
      isFromListing: Boolean = false,
      isFromNotification: Boolean = false,
      position: Int = 0,
      rowTitle: String = "\"\"",
      fromTaxiSide: Boolean = false,
      fromEVSide: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)
  }
}
