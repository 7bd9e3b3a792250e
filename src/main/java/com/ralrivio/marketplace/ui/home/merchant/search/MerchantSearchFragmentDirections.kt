/*
 * Exposes the marketplace graph's navigation actions to the merchant search screen. Each function
 * passes every argument unchanged, in the same order, to the same-named function on
 * NavGraphDirections (imported as MarketplaceDirectionsFactory). It then returns the NavDirections
 * that function builds. Because every argument is always passed explicitly, the defaults declared
 * in these signatures are the values the factory receives. The class holds no state, and all entry
 * points live on the companion object.
 */
package com.ralrivio.marketplace.ui.home.merchant.search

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
 * The private constructor leaves the companion object as the only way to reach these actions.
 */
class MerchantSearchFragmentDirections private constructor() {
  companion object {
    /**
     * merchantId and rowTitle default to the literal "\"\"", a string of two double-quote
     * characters, not an empty string. All nine arguments are forwarded, so these defaults are
     * what the factory receives.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName, view, isFromListing,
      isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * Has the same parameters and defaults as the Cross variant above, but calls the factory's
     * non-Cross action. The two differ only in which action is built.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId, merchantName, view, isFromListing,
      isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * This is the third action with the same nine-argument signature. Each of the three declares
     * its defaults separately, so changing one leaves the others as they are.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view, isFromListing, isFromNotification,
      position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * category is the only required argument. lat and lng are nullable strings, not numbers, and
     * are forwarded unparsed.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category, merchantName, merchantID, lat,
      lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * Non-Cross counterpart of the listing action above, taking the same eight arguments in the
     * same order.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category, merchantName, merchantID, lat, lng,
      isFromTaxi, isFromEV, selectedLocation)

    /**
     * Both arguments default to null. This signature matches actionGlobalMpHomeFragment, but it
     * calls a different factory action.
     */
    fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
      key)

    /**
     * Takes the whole NearbyMerchantParameters object as one required argument with no default.
     */
    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is required, while id and isFromTaxi are optional. The four order-details actions
     * share this signature and differ only in the factory action they call.
     */
    fun actionGlobalOrderDetailsFragmentOutFood(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)

    /**
     * Requires a SearchMode, the same type that MerchantSearchFragmentArgs carries as its only
     * argument.
     */
    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    /**
     * Only status is required; orderDetails may be null and is forwarded as given.
     */
    fun actionGlobalOrderStatusFragment(
        status: String,
        merchantName: String? = null,
        orderDetails: OrderDetails? = null,
        id: String? = null,
        fromTaxiSide: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName, orderDetails, id, fromTaxiSide)

    /**
     * Every argument is optional, so a call with none forwards four nulls.
     */
    fun actionGlobalReservationDetailsFragment(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route, id, userId)

    /**
     * Uses the same arguments as actionGlobalOrderDetailsFragmentOutFood but targets a different
     * factory action.
     */
    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id, isFromTaxi)

    fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * The MerchantDirection argument has no default and must always be supplied.
     */
    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    /**
     * Both flags default to false, so a call with no arguments forwards false, false.
     */
    fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,
      fromCartBubble)

    fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * Cross counterpart of actionGlobalCartFragment, with the same flags and defaults.
     */
    fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
      fromCartBubble)

    /**
     * Cross counterpart of actionGlobalMerchantDirectionFragment; the merchant is again required.
     */
    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Takes the same four optional arguments as actionGlobalReservationDetailsFragment but calls
     * the OutFood factory action.
     */
    fun actionGlobalReservationDetailsFragmentOutFood(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation, route, id, userId)

    /**
     * Requires a Feature, which is forwarded as the showcase argument.
     */
    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    /**
     * Another order-details variant with the shared route, id and isFromTaxi signature.
     */
    fun actionGlobalOrderDetailsFragmentBackstackHome(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id, isFromTaxi)

    fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    fun actionGlobalOrderDetailsFragment(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

    /**
     * Takes no arguments and only returns what the factory builds, like the other no-argument
     * actions.
     */
    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()
  }
}
