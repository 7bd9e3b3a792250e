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
import unnamed.MarketplaceDirectionsFactory

/**
 * Not instantiable. Every action only forwards to MarketplaceDirectionsFactory.navActions. The
 * defaults declared here decide what the destination receives when a caller leaves an argument
 * out.
 */
class TAndCWebViewBottomSheetFragmentDirections private constructor() {
  companion object {
    /**
     * Same parameters as actionGlobalMpHomeFragment, and both default to null.
     */
    fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key:
        MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalBookTableSuccessFragment()

    /**
     * Both flags default to false. A bare call opens the cart with neither the taxi-side nor the
     * cart-bubble flag set.
     */
    fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false):
        NavDirections = MarketplaceDirectionsFactory.navActions.actionGlobalCartFragment(fromTaxiSide,
        fromCartBubble)

    /**
     * Takes the same arguments as actionGlobalCartFragment and differs only in which navAction it
     * resolves to.
     */
    fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    /**
     * nearbyMerchantParameters is required and has no default.
     */
    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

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
    ): NavDirections = MarketplaceDirectionsFactory.navActions.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

     /**
      * Same nine parameters and defaults as actionGlobalMerchantDetailFragment, resolved through
      * the Cross action instead.
      */
     fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName: String? = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections = MarketplaceDirectionsFactory.navActions.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalMerchantDirectionFragment(merchant)

    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * category is required. lat and lng are passed as strings, not numbers, and default to null
     * along with the names and selectedLocation. The Cross variant below takes identical
     * arguments.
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
    ): NavDirections = MarketplaceDirectionsFactory.navActions.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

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
        MarketplaceDirectionsFactory.navActions.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalMerchantSearchFragment(searchData)

    fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalMerchantUnavailableFragment()

    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null):
        NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is the only required argument, while id defaults to null and isFromTaxi to false. The
     * BackstackHome, BackstackMerchantDetails and OutFood variants below share this exact
     * signature.
     */
    fun actionGlobalOrderDetailsFragment(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentBackstackHome(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentOutFood(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalOrderDetailsFragmentOutFood(route, id,
        isFromTaxi)

    /**
     * Only status is required. orderDetails may be null, so id can be passed on its own.
     */
    fun actionGlobalOrderStatusFragment(
        status: String,
        merchantName: String? = null,
        orderDetails: OrderDetails? = null,
        id: String? = null,
        fromTaxiSide: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.navActions.actionGlobalOrderStatusFragment(status,
        merchantName, orderDetails, id, fromTaxiSide)

    /**
     * Every argument is nullable and defaults to null, so a call with no arguments compiles and
     * forwards four nulls. The OutFood variant below behaves the same way.
     */
    fun actionGlobalReservationDetailsFragment(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)

    fun actionGlobalReservationDetailsFragmentOutFood(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalShowcaseDetailsFragment(showcase)

    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalShowcaseListingFragmentOutFood()

    fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionGlobalTaxiHomeFragment()

    /**
     * Same nine parameters and defaults as actionGlobalMerchantDetailFragment, forwarded to a
     * separate single-merchant action.
     */
    fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null, view:
        String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false,
        position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.navActions.actionMerchantDetailSingle(merchantId, merchantName,
        view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
  }
}
