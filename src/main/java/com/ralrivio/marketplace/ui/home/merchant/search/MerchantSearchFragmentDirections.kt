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
import unnamed.MarketplaceDirectionsFactory

/**
 * This class holds no state. The private constructor leaves the companion functions as the only
 * entry points, and each one only forwards to MarketplaceDirectionsFactory.NavActions with
 * defaults added.
 */
class MerchantSearchFragmentDirections private constructor() {
  companion object {
    /**
     * Arguments are forwarded by position, so their order must match the factory's parameters.
     * Neighbours share types (isFromListing and isFromNotification, fromTaxiSide and fromEVSide),
     * and swapping them still compiles but sends the wrong values.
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
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName, view, isFromListing,
      isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * This takes the same parameters and defaults as the Cross variant. Only the factory action
     * differs.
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
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantDetailFragment(merchantId, merchantName, view, isFromListing,
      isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * Same parameters, defaults and forwarding order as the two actions above.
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
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionMerchantDetailSingle(merchantId, merchantName, view, isFromListing, isFromNotification,
      position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * merchantName, merchantID, lat, lng and selectedLocation are all String?, so a misordered
     * forwarding call still compiles. Keep the order identical to the parameter list.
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
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantListingFragmentCross(category, merchantName, merchantID, lat,
      lng, isFromTaxi, isFromEV, selectedLocation)

    fun actionGlobalMerchantListingFragment(
        category: MerchantListingCategory,
        merchantName: String? = null,
        merchantID: String? = null,
        lat: String? = null,
        lng: String? = null,
        isFromTaxi: Boolean = false,
        isFromEV: Boolean = false,
        selectedLocation: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantListingFragment(category, merchantName, merchantID, lat, lng,
      isFromTaxi, isFromEV, selectedLocation)

    fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.NavActions.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
      key)

    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters): NavDirections =
        MarketplaceDirectionsFactory.NavActions.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.NavActions.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route has no default, while id and isFromTaxi do. The other OrderDetails actions share this
     * shape.
     */
    fun actionGlobalOrderDetailsFragmentOutFood(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)

    /**
     * searchData has no default. MerchantSearchFragmentArgs likewise throws when it is missing or
     * null.
     */
    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantSearchFragment(searchData)

    fun actionGlobalOrderStatusFragment(
        status: String,
        merchantName: String? = null,
        orderDetails: OrderDetails? = null,
        id: String? = null,
        fromTaxiSide: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalOrderStatusFragment(status, merchantName, orderDetails, id, fromTaxiSide)

    /**
     * Every argument defaults to null, so a call with no arguments forwards four nulls.
     */
    fun actionGlobalReservationDetailsFragment(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalReservationDetailsFragment(reservation, route, id, userId)

    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id, isFromTaxi)

    fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.NavActions.actionGlobalTaxiHomeFragment()

    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantDirectionFragment(merchant)

    /**
     * Both flags are Boolean and default to false, so their order in the forwarding call matters.
     */
    fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalCartFragment(fromTaxiSide,
      fromCartBubble)

    fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.NavActions.actionGlobalBookTableSuccessFragment()

    fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalCartFragmentCross(fromTaxiSide,
      fromCartBubble)

    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantDirectionFragmentCross(merchant)

    fun actionGlobalReservationDetailsFragmentOutFood(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalReservationDetailsFragmentOutFood(reservation, route, id, userId)

    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.NavActions.actionGlobalShowcaseDetailsFragment(showcase)

    fun actionGlobalOrderDetailsFragmentBackstackHome(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalOrderDetailsFragmentBackstackHome(route, id, isFromTaxi)

    fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantUnavailableFragment()

    fun actionGlobalOrderDetailsFragment(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.NavActions.actionGlobalShowcaseListingFragmentOutFood()
  }
}
