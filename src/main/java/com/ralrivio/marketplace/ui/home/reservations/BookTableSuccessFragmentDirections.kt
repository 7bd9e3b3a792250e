/*
 * Builds the navigation actions that can be taken from the table-booking success screen. Each
 * companion function returns a NavDirections from the marketplace graph's NavGraphDirections,
 * which is imported under the alias MarketplaceDirectionsFactory. The AndroidX Navigation
 * component consumes these results through NavController.navigate. This layer holds no state and
 * needs no call order. It only fixes parameter names and defaults, while destination ids, argument
 * bundles and back-stack rules come from the factory.
 */
package com.ralrivio.marketplace.ui.home.reservations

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
 * The private constructor means instances can never be created, so the companion functions are the
 * only entry points.
 */
class BookTableSuccessFragmentDirections private constructor() {
  /**
   * Because these functions live in a companion, Kotlin callers invoke them on the class itself,
   * as in BookTableSuccessFragmentDirections.actionGlobalCartFragment().
   */
  companion object {
    /**
     * Every function here hands its arguments straight to MarketplaceDirectionsFactory.navActions
     * and returns its NavDirections result unchanged, with no checks or defaults added beyond the Kotlin
     * defaults shown.
     */
    fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
            key)

    /**
     * This takes no arguments, so every call asks the factory for the same action.
     */
    fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * Both flags default to false, so actionGlobalCartFragment() forwards exactly what
     * actionGlobalCartFragment(false, false) would.
     */
    fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

    /**
     * Its parameters and defaults match actionGlobalCartFragment, so choosing between the two
     * changes only which factory action is built.
     */
    fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)

    /**
     * The parameters object is required and has no default, so a caller must build it first.
     */
    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * merchantId and rowTitle default to "\"\"", a two-character string of quotation marks rather
     * than an empty string, and that value reaches the factory unchanged. Arguments are forwarded
     * by position, so if the factory reordered its parameters, same-typed neighbours such as
     * fromTaxiSide and fromEVSide would swap without a compile error.
     */
    fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"", merchantName: String? = null,
        view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false,
        position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId, merchantName, view,
        isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * The parameter list and defaults are identical to actionGlobalMerchantDetailFragment, so a
     * change to one signature normally needs the same change here.
     */
    fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName: String? =
        null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean =
        false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName,
        view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * The MerchantDirection is required and is passed through as given.
     */
    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Only category is required. lat and lng are Strings that travel to the factory as text, with
     * no parsing or range check here.
     */
    fun actionGlobalMerchantListingFragment(category: MerchantListingCategory, merchantName: String? =
        null, merchantID: String? = null, lat: String? = null, lng: String? = null, isFromTaxi:
        Boolean = false, isFromEV: Boolean = false, selectedLocation: String? = null): NavDirections
        =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category, merchantName,
        merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * This mirrors actionGlobalMerchantListingFragment, with the same eight parameters in the same
     * order.
     */
    fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory, merchantName:
        String? = null, merchantID: String? = null, lat: String? = null, lng: String? = null,
        isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? = null):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category, merchantName,
        merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    /**
     * It shares its parameters and null defaults with actionBookTableFragmentToMpHomeFragment but
     * requests the global home action instead.
     */
    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? =
        null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is the one required value. Omitting the rest forwards a null id and false for
     * isFromTaxi.
     */
    fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id,
        isFromTaxi)

    /**
     * This has the same three parameters as actionGlobalOrderDetailsFragment but a different
     * factory action.
     */
    fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null, isFromTaxi:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id, isFromTaxi)

    /**
     * This has the same signature as the other order-details variants and differs only in the
     * factory call.
     */
    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String, id: String? = null,
        isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id,
        isFromTaxi)

    /**
     * This is another order-details variant with an identical signature.
     */
    fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null, isFromTaxi: Boolean
        = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)

    /**
     * Only status is required. A minimal call such as actionGlobalOrderStatusFragment("x")
     * forwards null for merchantName, orderDetails and id, and false for fromTaxiSide.
     */
    fun actionGlobalOrderStatusFragment(status: String, merchantName: String? = null, orderDetails:
        OrderDetails? = null, id: String? = null, fromTaxiSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName, orderDetails, id,
        fromTaxiSide)

    /**
     * All four parameters are nullable and default to null, so a call with no arguments is valid
     * and hands the factory four nulls.
     */
    fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null, route: String? = null,
        id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route, id, userId)

    /**
     * It takes the same four nullable parameters as actionGlobalReservationDetailsFragment.
     */
    fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null, route: String?
        = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation, route, id, userId)

    /**
     * The Feature is required and is forwarded as the showcase argument.
     */
    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * It uses the same nine parameters and the same "\"\"" defaults as the merchant detail
     * actions, in the same positional order.
     */
    fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null, view:
        String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false,
        position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view, isFromListing,
        isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
  }
}
