/*
 * Supplies the NavDirections for every navigation action reachable from this screen by delegating
 * to MarketplaceDirectionsFactory. A caller picks a companion function and passes only the
 * arguments it needs, and the defaults here fill in the rest before forwarding. Nothing is cached
 * or shared between calls, so the functions can be used in any order. Each function keeps the
 * parameter names, order and defaults of the matching factory function, so a change to an action's
 * arguments must be made here as well.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory

/**
 * Holds no state. The private constructor leaves the companion functions as the only entry points,
 * and each one forwards its arguments unchanged to MarketplaceDirectionsFactory.
 */
public class ReservationDatePickerBottomSheetDirections private constructor() {
  /**
   * Members sit in a companion object so callers invoke them on the class name, much like Java
   * statics, without needing an instance.
   */
  public companion object {
    /**
     * All four arguments are optional and null by default, so the destination can be reached with
     * a full Reservation or with only route and id values. Nothing here checks that any of them is
     * set.
     */
    public fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    /**
     * Both flags default to false, so a call with no arguments is the plain case. The Cross
     * variant below takes the same two flags and forwards them to a separately named factory
     * action.
     */
    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false,
        fromCartBubble: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false,
        fromCartBubble: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)

    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * nearbyMerchantParameters is required, non-null and has no default, so every caller must
     * build one before navigating.
     */
    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * route is the only required argument; id may stay null and isFromTaxi defaults to false. The
     * other order details functions below share this exact signature and differ only in which
     * factory action they call.
     */
    public fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route,
        id, isFromTaxi)

    /**
     * Only category is required. Coordinates arrive as nullable strings in lat and longitude and
     * are forwarded as text, with no parsing or range check here.
     */
    public fun actionGlobalMerchantListingFragmentCross(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      longitude: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, longitude, isFromTaxi, isFromEV,
        selectedLocation)

    /**
     * status is required free text with no validation here, and orderDetails is optional and null
     * by default.
     */
    public fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName,
        orderDetails, id, fromTaxiSide)

    public fun actionGlobalMerchantListingFragment(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      longitude: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, longitude, isFromTaxi, isFromEV,
        selectedLocation)

    public fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Both arguments default to null, so a bare call yields the home action with neither a
     * deeplink merchant id nor a key.
     */
    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    /**
     * merchantId and rowTitle default to the two-character text made of two double-quote marks,
     * not to an empty string, so a caller that omits them forwards that literal text. position
     * defaults to 0.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle,
        fromTaxiSide, fromEVSide)

    /**
     * Takes the same parameters and defaults as actionGlobalMerchantDetailFragment; only the
     * factory action it calls differs.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle,
        fromTaxiSide, fromEVSide)

    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    public fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route,
        id, isFromTaxi)

    /**
     * Shares the merchant detail parameter list, including the quoted-text defaults for merchantId
     * and rowTitle and position 0.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle,
        fromTaxiSide, fromEVSide)

    /**
     * Takes the same two optional arguments as actionGlobalMpHomeFragment and forwards them to a
     * differently named factory action.
     */
    public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * Has a signature identical to actionGlobalReservationDetailsFragmentOutFood, so swapping one
     * for the other changes only the factory action used.
     */
    public fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)
  }
}
