/*
 * Gathers the navigation actions available from the merchant direction screen in one companion
 * object. Each function returns a NavDirections built by the function of the same name on
 * NavGraphDirections, which is imported as MarketplaceDirectionsFactory. No function keeps state
 * or checks its arguments. Each passes its parameters through by position and in the same order,
 * so the defaults declared here are the values a caller gets when it leaves those arguments out.
 * The returned NavDirections is meant to be passed to NavController.navigate.
 */
package com.ralrivio.marketplace.ui.home.merchant.direction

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
 * The constructor is private, so the actions are reached only through the companion object.
 */
class MerchantDirectionFragmentDirections private constructor() {
  companion object {
    /**
     * Both parameters default to null, so a call with no arguments asks for the home destination
     * without a deep-link id or key.
     */
    fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink, key)


    fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()


    /**
     * Both flags default to false and are forwarded unchanged. A plain call therefore passes
     * false, false.
     */
    fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)


    /**
     * This has the same parameters and defaults as actionGlobalCartFragment. Only the factory
     * function it calls is different.
     */
    fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)


    /**
     * The parameters object is required and has no default, so the caller must always build one.
     */
    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)


    /**
     * Nine arguments are forwarded by position. If the factory's parameter order changes, this
     * call has to change with it, or values of the same type, such as the Boolean flags, end up in
     * the wrong place without any error. position defaults to 0.
     */
    fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"", merchantName: String?
        = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean
        = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)


    fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName: String?
        = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean
        = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)


    /**
     * merchant is non-null and has no default, so a call without a MerchantDirection does not
     * compile.
     */
    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)


    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)


    /**
     * Only category is required. The coordinates lat and lng are passed as nullable Strings rather
     * than numbers, and they default to null together with the other optional fields.
     */
    fun actionGlobalMerchantListingFragment(category: MerchantListingCategory, merchantName:
        String? = null, merchantID: String? = null, lat: String? = null, lng: String? = null,
        isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? =
        null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)


    fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory, merchantName:
        String? = null, merchantID: String? = null, lat: String? = null, lng: String? = null,
        isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? =
        null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)


    /**
     * searchData is required and is forwarded as the only argument.
     */
    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)


    /**
     * This takes no arguments and always returns the same action.
     */
    fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()


    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? =
        null): NavDirections = MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)


    /**
     * route is required, id may be null, and isFromTaxi defaults to false.
     */
    fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id,
        isFromTaxi)


    /**
     * This has the same three parameters and defaults as actionGlobalOrderDetailsFragment,
     * forwarded in the same order.
     */
    fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null,
        isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id,
        isFromTaxi)


    /**
     * The parameters match the other order-details actions, so a caller can switch between these
     * functions without changing its arguments.
     */
    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String, id: String? = null,
        isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id,
        isFromTaxi)


    /**
     * This is another order-details variant with the same route, id and isFromTaxi parameters.
     */
    fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null, isFromTaxi:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)


    /**
     * Only status is required. The other parameters, including the whole OrderDetails object, are
     * optional and default to null or false.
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
     * All four parameters are nullable and default to null, so a call with no arguments compiles
     * and forwards four nulls.
     */
    fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null,
        route: String? = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route, id, userId)


    /**
     * This has the same four nullable parameters as actionGlobalReservationDetailsFragment.
     */
    fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null,
        route: String? = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation, route, id,
        userId)


    /**
     * The Feature to show is required and has no default.
     */
    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)


    /**
     * This has no parameters, so the action carries no arguments.
     */
    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()


    /**
     * This also has no parameters and simply forwards to the factory.
     */
    fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()


    /**
     * This takes the same nine parameters, with the same defaults, as
     * actionGlobalMerchantDetailFragment, forwarded in the same order.
     */
    fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null,
        view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false,
        position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view, isFromListing,
        isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

  }
}
