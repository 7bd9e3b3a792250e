/*
 * Collects navigation actions as functions on a companion object, each returning the NavDirections
 * produced by the identically named function of NavGraphDirections, imported as
 * MarketplaceDirectionsFactory. No function keeps state or checks its input: every argument is
 * forwarded in its declared order, and omitted ones take the defaults declared here. Callers hand
 * the result to a NavController to move between destinations. Several actions come in variants
 * with identical parameters that differ only in which factory function they call.
 */
package com.ralrivio.marketplace.ui.home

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
 * The private constructor means the class is never instantiated, so callers use only the companion
 * functions, e.g. LocationSearchBottomSheetFragmentDirections.actionGlobalCartFragment().
 */
class LocationSearchBottomSheetFragmentDirections private constructor() {
  companion object {
    /**
     * Both arguments default to null, so a bare call forwards a null deep-link id and a null key.
     */
    public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
            key)

    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * The two Booleans are forwarded positionally as (fromTaxiSide, fromCartBubble). Swapping them
     * at a call site still compiles but changes the meaning, so named arguments are the safer way
     * to call this.
     */
    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,
            fromCartBubble)

    /**
     * This takes the same parameters and defaults as actionGlobalCartFragment and differs only in
     * the factory function called, so pick it by action name.
     */
    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean
        = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
            fromCartBubble)

    /**
     * There is no default here, so the caller must supply the NearbyMerchantParameters, which is
     * passed on as is.
     */
    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * Nine arguments are forwarded positionally, so any change here must match the factory's
     * signature, or same-typed values such as the four Booleans land in the wrong slot. With no
     * arguments, position is 0, merchantName and view are null and every flag is false.
     */
    public fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"", merchantName: String?
        = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean =
        false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
            merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
            fromEVSide)

    /**
     * This mirrors actionGlobalMerchantDetailFragment parameter for parameter, defaults included.
     */
    public fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName:
        String? = null, view: String? = null, isFromListing: Boolean = false, isFromNotification:
        Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean =
        false, fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
            merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
            fromEVSide)

    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    /**
     * This is the Cross variant of the call above, with the same single required
     * MerchantDirection.
     */
    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections
        =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Only category is required. lat and location are plain nullable Strings rather than numbers,
     * so nothing here parses or checks them.
     */
    public fun actionGlobalMerchantListingFragment(category: MerchantListingCategory, merchantName:
        String? = null, merchantID: String? = null, lat: String? = null, location: String? = null,
        isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? = null):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
            merchantName, merchantID, lat, location, isFromTaxi, isFromEV, selectedLocation)

    public fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory,
        merchantName: String? = null, merchantID: String? = null, lat: String? = null, location:
        String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation:
        String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
            merchantName, merchantID, lat, location, isFromTaxi, isFromEV, selectedLocation)

    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    /**
     * This takes the same parameters as actionBookTableFragmentToMpHomeFragment but calls the
     * global home action.
     */
    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey?
        = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink,
            key)

    /**
     * route is required and id may be null. The three order-details variants below share this
     * exact signature, so only the function name selects the action.
     */
    public fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi: Boolean
        = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route,
            id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null,
        isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
            id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String, id: String? =
        null, isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
            id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null, isFromTaxi:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route,
            id, isFromTaxi)

    /**
     * status is the only required argument, and merchantName, orderDetails and id are forwarded as
     * null when omitted.
     */
    public fun actionGlobalOrderStatusFragment(status: String, merchantName: String? = null,
        orderDetails: OrderDetails? = null, id: String? = null, fromTaxiSide: Boolean = false):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status,
            merchantName, orderDetails, id, fromTaxiSide)

    /**
     * Every parameter is nullable and defaults to null, so a bare call compiles and forwards four
     * nulls. Nothing here requires reservation or id to be given.
     */
    public fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null, route:
        String? = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
            route, id, userId)

    public fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null, route:
        String? = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
            route, id, userId)

    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * This takes the same nine parameters and defaults as the merchant detail actions but calls a
     * separate factory function.
     */
    public fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null,
        view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false,
        position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId,
            merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
            fromEVSide)
  }
}
