/*
 * Builds navigation targets for the merchant listing screen without keeping any state. Each
 * function returns a NavDirections object, which the caller passes to a navigation controller. It
 * does this by forwarding its arguments, unchanged and in the same order, to the method of the
 * same name on the nav graph directions object imported as MarketplaceDirectionsFactory. Defaults
 * are filled in here before forwarding, so an omitted argument always sends the value declared in
 * this file.
 */
package com.ralrivio.marketplace.ui.home.merchant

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
 * The private constructor and the lack of instance members mean callers reach these builders only
 * through the companion, as in MerchantListingFragmentDirections.actionGlobalCartFragment().
 */
class MerchantListingFragmentDirections private constructor() {
  companion object {
    /**
     * Takes the same nullable merchant id and key as actionGlobalMpHomeFragment, both defaulting
     * to null. The two differ only in which delegated action they call.
     */
    public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink, key)

    /**
     * With no parameters, the result carries only the action and no argument values.
     */
    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * Both flags default to false. The Cross variant below takes the same pair but calls a
     * separate delegated action.
     */
    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false,
        fromCartBubble: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false,
        fromCartBubble: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)

    /**
     * nearbyMerchantParameters has no default and is non-nullable, so callers must build the
     * parameters before they can navigate.
     */
    public
        fun
        actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * Every parameter has a default, so a call with no arguments is valid. The merchantId and
     * rowTitle defaults are the two-character text made of two double-quote marks, not an empty
     * string, and they are forwarded as is. position defaults to 0.
     */
    public
        fun
        actionGlobalMerchantDetailFragment(
        merchantId: String = "\"\"",
        merchantName: String? = null,
        view: String? = null,
        isFromListing: Boolean = false,
        isFromNotification: Boolean = false,
        position: Int = 0,
        rowTitle: String = "\"\"",
        fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false
      ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId, merchantName, view, isFromListing,
          isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * Has the same nine parameters, defaults and order as actionGlobalMerchantDetailFragment; only
     * the delegated action differs. Keeping this signature in step with that one and with
     * actionMerchantDetailSingle keeps callers interchangeable.
     */
    public
        fun
        actionGlobalMerchantDetailFragmentCross(
        merchantId: String = "\"\"",
        merchantName: String? = null,
        view: String? = null,
        isFromListing: Boolean = false,
        isFromNotification: Boolean = false,
        position: Int = 0,
        rowTitle: String = "\"\"",
        fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false
      ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName, view, isFromListing,
          isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * merchant is required and non-nullable. This builder and its Cross variant forward the same
     * object to different actions.
     */
    public
        fun
        actionGlobalMerchantDirectionFragment(merchant: MerchantDirection):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    public
        fun
        actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * category is the only required argument. The location arrives as separate lat and lng
     * strings, each defaulting to null, and is passed on without parsing or any check that both
     * are present.
     */
    public
        fun
        actionGlobalMerchantListingFragment(
        category: MerchantListingCategory,
        merchantName: String? = null,
        merchantID: String? = null,
        lat: String? = null,
        lng: String? = null,
        isFromTaxi: Boolean = false,
        isFromEV: Boolean = false,
        selectedLocation: String? = null
      ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category, merchantName, merchantID, lat, lng,
          isFromTaxi, isFromEV, selectedLocation)

    /**
     * Matches actionGlobalMerchantListingFragment argument for argument. The forwarded call is
     * positional, so its eight arguments must stay in exactly this order.
     */
    public
        fun
        actionGlobalMerchantListingFragmentCross(
        category: MerchantListingCategory,
        merchantName: String? = null,
        merchantID: String? = null,
        lat: String? = null,
        lng: String? = null,
        isFromTaxi: Boolean = false,
        isFromEV: Boolean = false,
        selectedLocation: String? = null
      ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category, merchantName, merchantID, lat, lng,
          isFromTaxi, isFromEV, selectedLocation)

    public
        fun
        actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    public
        fun
        actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is required, id may be null, and isFromTaxi defaults to false. The four order-details
     * builders share this signature and differ only in which delegated action they call.
     */
    public fun actionGlobalOrderDetailsFragment(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
      ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackHome(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
      ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
      ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentOutFood(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
      ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)

    /**
     * Only status is required. merchantName, orderDetails and id may be null and are forwarded as
     * null when omitted.
     */
    public fun actionGlobalOrderStatusFragment(
        status: String,
        merchantName: String? = null,
        orderDetails: OrderDetails? = null,
        id: String? = null,
        fromTaxiSide: Boolean = false
      ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName, orderDetails, id,
          fromTaxiSide)

    /**
     * All four parameters are nullable and default to null, so a call with no arguments produces
     * directions whose reservation, route, id and userId are all null. The OutFood variant below
     * takes the same arguments.
     */
    public fun actionGlobalReservationDetailsFragment(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null
      ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route, id, userId)

    public fun actionGlobalReservationDetailsFragmentOutFood(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null
      ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation, route, id, userId)

    /**
     * showcase is required and passed through as is.
     */
    public
        fun
        actionGlobalShowcaseDetailsFragment(showcase: Feature):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    public
        fun
        actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * Uses the same argument list and defaults as the two merchant detail builders above,
     * including the quoted-text defaults, but forwards to a separate action.
     */
    public
        fun
        actionMerchantDetailSingle(
        merchantId: String = "\"\"",
        merchantName: String? = null,
        view: String? = null,
        isFromListing: Boolean = false,
        isFromNotification: Boolean = false,
        position: Int = 0,
        rowTitle: String = "\"\"",
        fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false
      ): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view, isFromListing,
          isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
  }
}
