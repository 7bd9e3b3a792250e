/*
 * Forwards navigation requests from the menu details bottom sheet to the marketplace graph's
 * shared direction factory, which is imported here under an alias. Each function in the companion
 * takes the arguments of one action and fills in defaults where the caller leaves them out. It
 * then returns the NavDirections built by the factory, without changing them, for use with
 * NavController.navigate. No state is kept and no call order is required.
 */
package com.ralrivio.marketplace.ui.home.order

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
 * The private constructor prevents instances, so every entry point is reached through the
 * companion, as in MenuDetailsBottomSheetFragmentDirections.actionGlobalTaxiHomeFragment().
 */
class MenuDetailsBottomSheetFragmentDirections private constructor() {
  companion object {
    /**
     * Both flags default to false and go to the factory in the same order; the Cross variant below
     * takes the same pair and differs only in which factory action it calls.
     */
    fun actionGlobalCartFragment(
      fromTaxiSide: Boolean = false,
      fromCartBubble: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

    fun actionGlobalCartFragmentCross(
      fromTaxiSide: Boolean = false,
      fromCartBubble: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)

    /**
     * The parameters object is required and passed on as is; single-argument actions like this one
     * have no defaults.
     */
    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    /**
     * route is required, while id and isFromTaxi can be left out. The plain, BackstackHome and
     * OutFood order-detail actions further down take the same three arguments, so the variant
     * chosen decides which factory action is built, not the data sent.
     */
    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id,
        isFromTaxi)

    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Both arguments default to null, so a call with no arguments still returns directions; the
     * global home action below takes the same pair.
     */
    fun actionBookTableFragmentToMpHomeFragment(
      merchantIdDeeplink: String? = null,
      key: MarketplaceKey? = null
    ): NavDirections = MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink, key)

    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * Every argument is nullable and defaults to null, so the caller passes whichever of
     * reservation, route, id or userId it has; the OutFood variant keeps the same order.
     */
    fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route, id,
        userId)

    fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation, route,
        id, userId)

    fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    /**
     * merchantId and rowTitle default to a two-character string of double-quote marks, not an
     * empty string, and position defaults to 0. The nine arguments are passed by position, so
     * their order here must match the factory's parameter order.
     */
    fun actionGlobalMerchantDetailFragmentCross(
      merchantId: String = "\"\"",
      merchantName: String? = null,
      view: String? = null,
      isFromListing: Boolean = false,
      isFromNotification: Boolean = false,
      position: Int = 0,
      rowTitle: String = "\"\"",
      fromTaxiSide: Boolean = false,
      fromEVSide: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName,
        view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * This action has the same nine parameters and defaults as the Cross and global merchant
     * detail actions, also passed by position. Reordering one signature without the others would
     * silently swap values of the same type, such as fromTaxiSide and fromEVSide.
     */
    fun actionMerchantDetailSingle(
      merchantId: String = "\"\"",
      merchantName: String? = null,
      view: String? = null,
      isFromListing: Boolean = false,
      isFromNotification: Boolean = false,
      position: Int = 0,
      rowTitle: String = "\"\"",
      fromTaxiSide: Boolean = false,
      fromEVSide: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view,
        isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    fun actionGlobalMerchantDetailFragment(
      merchantId: String = "\"\"",
      merchantName: String? = null,
      view: String? = null,
      isFromListing: Boolean = false,
      isFromNotification: Boolean = false,
      position: Int = 0,
      rowTitle: String = "\"\"",
      fromTaxiSide: Boolean = false,
      fromEVSide: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId, merchantName, view,
        isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * category is the only required argument; lat and lng are kept as nullable strings and are not
     * parsed here.
     */
    fun actionGlobalMerchantListingFragmentCross(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category, merchantName,
        merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    fun actionGlobalMerchantListingFragment(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category, merchantName,
        merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id, isFromTaxi)

    fun actionGlobalTaxiHomeFragment(): NavDirections = MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)

    /**
     * status is the only required argument, so a caller that knows only the status can still build
     * these directions, with the other four left at null or false.
     */
    fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName,
        orderDetails, id, fromTaxiSide)

    /**
     * Feature is a non-nullable type, so a showcase must always be supplied.
     */
    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()
  }
}
