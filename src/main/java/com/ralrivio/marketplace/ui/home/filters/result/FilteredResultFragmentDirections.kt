/*
 * Builds the NavDirections that the filtered result screen uses to move to other destinations, by
 * delegating to MarketplaceDirectionsFactory, the import alias of NavGraphDirections. Each
 * companion function returns the object the factory produces, unchanged, and adds no logic beyond
 * filling in default values. All but two functions are named as global actions. Several come in
 * groups that share one parameter list: plain and Cross pairs, four order details actions, and two
 * reservation details actions. actionGlobalFilteredResultsFragment takes the same
 * NearbyMerchantParameters type that FilteredResultFragmentArgs carries.
 */
package com.ralrivio.marketplace.ui.home.filters.result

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
 * The private constructor means the class cannot be instantiated, so callers can only use the
 * companion functions.
 */
public class FilteredResultFragmentDirections private constructor() {
  public companion object {
    /**
     * Every function here passes its arguments, unchanged and in the same order, to the function
     * of the same name on MarketplaceDirectionsFactory. Defaults declared here are
     * applied before forwarding. Changing a default here changes what callers get, even if
     * NavActions declares a different one.
     */
    public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * Takes no arguments, so the result depends only on the factory; the same holds for the
     * merchant unavailable, showcase listing and taxi home actions further down.
     */
    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * Both flags default to false, so a call with no arguments requests the cart with neither flag
     * set; the Cross variant below has the same two flags and the same defaults.
     */
    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,
        fromCartBubble)

    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean
        = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    /**
     * The only parameter is required and non-null, so the caller must build a
     * NearbyMerchantParameters before it can get these directions.
     */
    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * Every parameter has a default, so the action can be built with no arguments; position
     * defaults to 0 and all four Boolean flags default to false. The Cross variant and
     * actionMerchantDetailSingle take the same nine parameters in the same order.
     */
    public fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"", merchantName: String?
        = null, `view`: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean
        = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    public fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName:
        String? = null, `view`: String? = null, isFromListing: Boolean = false, isFromNotification:
        Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean =
        false, fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    /**
     * The merchant parameter has no default, so unlike the merchant detail actions this one cannot
     * be built without a MerchantDirection; the Cross variant below has the same requirement.
     */
    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections
        =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Only category is required; the other seven parameters default to null or false. The Cross
     * variant below matches this one parameter for parameter, including the order of lat and lng.
     */
    public fun actionGlobalMerchantListingFragment(category: MerchantListingCategory, merchantName:
        String? = null, merchantID: String? = null, lat: String? = null, lng: String? = null,
        isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? = null):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    public fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory,
        merchantName: String? = null, merchantID: String? = null, lat: String? = null, lng:
        String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation:
        String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * The SearchMode parameter has no default, so every call must supply one.
     */
    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    /**
     * Has the same two nullable parameters and defaults as
     * actionBookTableFragmentToMpHomeFragment, but forwards to a different factory function.
     */
    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey?
        = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is required, id may be null and isFromTaxi defaults to false. The three functions that
     * follow keep this exact parameter list and differ only in which factory function they call.
     */
    public fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id,
        isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null,
        isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String, id: String? =
        null, isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null,
        isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id,
        isFromTaxi)

    /**
     * status is the only required parameter; merchantName, orderDetails and id each default to
     * null, so a caller can pass any combination of them.
     */
    public fun actionGlobalOrderStatusFragment(status: String, merchantName: String? = null,
        orderDetails: OrderDetails? = null, id: String? = null, fromTaxiSide: Boolean = false):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status,
        merchantName, orderDetails, id, fromTaxiSide)

    /**
     * All four parameters are nullable and default to null, so a call with no arguments is
     * accepted, both here and in the OutFood variant below.
     */
    public fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null, route:
        String? = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)

    public fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null,
        route: String? = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    /**
     * The Feature parameter has no default, so every call must pass a showcase.
     */
    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * Has the same parameters, order and defaults as actionGlobalMerchantDetailFragment, but
     * forwards to a separately named factory function.
     */
    public fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null,
        `view`: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false,
        position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName,
        view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
  }
}
