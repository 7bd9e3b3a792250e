/*
 * Builds the NavDirections values that the order status screen hands to a NavController to move
 * elsewhere in the marketplace graph. Only the move to the Payment3DstWebViewFragment destination
 * is built here, by a private data class that packs a tracking id into a Bundle. Every other
 * factory passes its arguments unchanged, and in the same order, to the graph-wide factory
 * imported as MarketplaceDirectionsFactory. Nothing is stored between calls and no call order is
 * needed, since each call returns a new value.
 */
package com.ralrivio.marketplace.ui.home.order.status

import android.os.Bundle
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
import com.ralrivio.marketplace.R.id as NavActionIds

/**
 * The private constructor stops instances from being made, so callers reach the factories only
 * through the companion object.
 */
class OrderStatusFragmentDirections private constructor() {

    /**
     * As a data class, two instances with the same trackingId are equal. Being private, callers
     * see it only as NavDirections.
     */
    private data class ActionOrderStatusFragmentToPayment3DstWebViewFragment(val trackingId : String) : NavDirections {

        /**
         * The id comes from the R.id alias. Navigating with it works only where the graph defines
         * this action from the current destination.
         */
        override val actionId: Int get() = NavActionIds.actionOrderStatusFragmentToPayment3DstWebViewFragment

        /**
         * The getter builds a new Bundle on every read, so a caller that changes a returned Bundle
         * does not change later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must match the argument name the target destination reads, or that
                // destination will not find the tracking id.
                result.putString("trackingId", this.trackingId)
                return result
            }

    }

    companion object {
        /**
         * Declares NavDirections as the return type, so the private class above stays hidden and
         * its equality is the only behaviour callers can rely on.
         */
        fun actionOrderStatusFragmentToPayment3DstWebViewFragment(trackingId: String): NavDirections = ActionOrderStatusFragmentToPayment3DstWebViewFragment(trackingId)
        /**
         * merchantId and rowTitle default to a two-character string of quote marks, not an empty
         * string. All nine values are forwarded positionally, so the parameter order here must
         * match the factory's.
         */
        fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
        fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections = MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)
        /**
         * The Cross and plain cart factories take the same two flags and differ only in which
         * graph action the shared factory returns.
         */
        fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)
        fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections = MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()
        fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)
        fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)
        /**
         * Same parameters and defaults as actionMerchantDetailSingle, but forwarded to a different
         * graph action.
         */
        fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName: String? = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
        fun actionGlobalMerchantUnavailableFragment(): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()
        /**
         * Only category is required. Coordinates are passed as nullable strings and forwarded
         * without parsing or checks.
         */
        fun actionGlobalMerchantListingFragment(category: MerchantListingCategory, merchantName: String? = null, merchantID: String? = null, lat: String? = null, lng: String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? = null): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category, merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)
        fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory, merchantName: String? = null, merchantID: String? = null, lat: String? = null, lng: String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? = null): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category, merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)
        fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)
        /**
         * status is the only required value. A call with just a status forwards null for
         * merchantName, orderDetails and id, and false for fromTaxiSide.
         */
        fun actionGlobalOrderStatusFragment(status: String, merchantName: String? = null, orderDetails: OrderDetails? = null, id: String? = null, fromTaxiSide: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName, orderDetails, id, fromTaxiSide)
        fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters): NavDirections = MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)
        fun actionGlobalBookTableSuccessFragment(): NavDirections = MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()
        fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"", merchantName: String? = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId, merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
        /**
         * Takes the same two optional values as actionGlobalMpHomeFragment below, but maps to a
         * separate action.
         */
        fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections = MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink, key)
        /**
         * route is required. This factory and the BackstackHome, BackstackMerchantDetails and
         * OutFood variants below share one signature and differ only in the action they forward
         * to.
         */
        fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)
        fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id, isFromTaxi)
        fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id, isFromTaxi)
        fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)
        fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections = MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)
        fun actionGlobalTaxiHomeFragment(): NavDirections = MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()
        /**
         * Every parameter is optional, so a call with no arguments forwards four nulls.
         */
        fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null, route: String? = null, id: String? = null, userId: String? = null): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation, route, id, userId)
        fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)
        /**
         * Same four optional values as the OutFood variant above, forwarded to the non-OutFood
         * reservation action.
         */
        fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null, route: String? = null, id: String? = null, userId: String? = null): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route, id, userId)
    }
}
