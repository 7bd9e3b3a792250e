/*
 * Gives callers from this screen one set of functions, each of which builds a NavDirections value
 * for another marketplace destination: home, cart, merchant detail, listing, search, order,
 * reservation, showcase or taxi screens. The functions hold no state and may be called in any
 * order. A returned value only describes the move, and nothing happens until it is handed to
 * navigation. Arguments are passed to the factory by position in the order they are declared here,
 * so reordering parameters on either side without the other swaps values of the same type
 * silently.
 */
package com.ralrivio.marketplace.ui.tnc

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
 * Not instantiable. Every action only forwards to MarketplaceDirectionsFactory. The
 * defaults declared here decide what the destination receives when a caller leaves an argument
 * out.
 */
class TAndCWebViewBottomSheetFragmentDirections private constructor() {
  /**
   * Placing the functions in the companion lets callers reach them through the class name.
   */
  companion object {
    /**
     * A null merchantIdDeeplink or key is forwarded as null, and this function adds no fallback of
     * its own.
     */
    fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key:
        MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * Both flags default to false. Pass them by name, because swapping two adjacent Booleans by
     * position compiles without error.
     */
    fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,
        fromCartBubble)

    /**
     * Takes the same parameters and defaults as actionGlobalCartFragment but calls the factory's
     * Cross action, so only the action chosen differs.
     */
    fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    /**
     * There is no default, so the caller must build NearbyMerchantParameters before navigating.
     */
    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * merchantId and rowTitle default to a two-character string made of two double-quote marks,
     * not an empty string. A caller that omits them therefore sends that literal text. position
     * defaults to 0.
     */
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

     /**
      * Repeats actionGlobalMerchantDetailFragment's nine parameters and defaults one for one. Keep
      * both lists identical when either one changes.
      */
     fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName: String? = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * merchant is required and is passed through unchanged.
     */
    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Only category is required. lat and lng are forwarded as nullable strings rather than
     * numbers, and they stay null unless given.
     */
    fun actionGlobalMerchantListingFragment(
        category: MerchantListingCategory,
        merchantName: String? = null,
        merchantID: String? = null,
        lat: String? = null,
        lng: String? = null,
        isFromTaxi: Boolean = false,
        isFromEV: Boolean = false,
        selectedLocation: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * Mirrors actionGlobalMerchantListingFragment, including the isFromTaxi and isFromEV names,
     * which differ from the fromTaxiSide style used by other actions here.
     */
    fun actionGlobalMerchantListingFragmentCross(
        category: MerchantListingCategory,
        merchantName: String? = null,
        merchantID: String? = null,
        lat: String? = null,
        lng: String? = null,
        isFromTaxi: Boolean = false,
        isFromEV: Boolean = false,
        selectedLocation: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * searchData has no default.
     */
    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    /**
     * Takes the same parameters and defaults as actionBookTableFragmentToMpHomeFragment but calls
     * a different factory action.
     */
    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is required and id is optional. The four order-details actions share this exact
     * signature and differ only in which factory action they call.
     */
    fun actionGlobalOrderDetailsFragment(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

    /**
     * Takes the same arguments as actionGlobalOrderDetailsFragment and forwards them to the
     * BackstackHome action.
     */
    fun actionGlobalOrderDetailsFragmentBackstackHome(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    /**
     * Takes the same arguments as actionGlobalOrderDetailsFragment and forwards them to the
     * BackstackMerchantDetails action.
     */
    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    /**
     * Takes the same arguments as actionGlobalOrderDetailsFragment and forwards them to the
     * OutFood action.
     */
    fun actionGlobalOrderDetailsFragmentOutFood(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id,
        isFromTaxi)

    /**
     * Only status is required. orderDetails and id are both optional, so either or both may arrive
     * as null.
     */
    fun actionGlobalOrderStatusFragment(
        status: String,
        merchantName: String? = null,
        orderDetails: OrderDetails? = null,
        id: String? = null,
        fromTaxiSide: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status,
        merchantName, orderDetails, id, fromTaxiSide)

    /**
     * Every parameter is optional. A call with no arguments builds an action in which reservation,
     * route, id and userId are all null.
     */
    fun actionGlobalReservationDetailsFragment(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)

    /**
     * Has the same signature and defaults as actionGlobalReservationDetailsFragment and forwards
     * them to the OutFood action.
     */
    fun actionGlobalReservationDetailsFragmentOutFood(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    /**
     * showcase is required and is passed through unchanged.
     */
    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * Takes the same nine parameters and defaults as the two merchant-detail actions above,
     * including the quoted-string defaults for merchantId and rowTitle.
     */
    fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null, view:
        String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false,
        position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName,
        view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
  }
}
