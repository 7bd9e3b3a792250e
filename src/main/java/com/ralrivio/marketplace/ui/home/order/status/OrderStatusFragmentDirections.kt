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
import unnamed.MarketplaceDirectionsFactory
import com.ralrivio.marketplace.R.id as NavActionIds

/**
 * Holds no state and is never instantiated; callers use only the companion factory functions.
 */
class OrderStatusFragmentDirections private constructor() {

    /**
     * Built here, unlike the other actions, which are delegated to MarketplaceDirectionsFactory.
     * Being a data class, two instances with the same trackingId are equal.
     */
    private data class ActionOrderStatusFragmentToPayment3DstWebViewFragment(val trackingId : String) : NavDirections {

        override val actionId: Int get() = NavActionIds.actionOrderStatusFragmentToPayment3DstWebViewFragment

        /**
         * Builds a new Bundle on every read, so changes a caller makes to the returned Bundle are
         * not seen by later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must match the argument name the destination reads. A renamed key means
                // the destination does not find trackingId.
                result.putString("trackingId", this.trackingId)
                return result
            }

    }

    companion object {
        /**
         * Returns the NavDirections interface so the private class never leaks to callers.
         */
        fun actionOrderStatusFragmentToPayment3DstWebViewFragment(trackingId: String): NavDirections = ActionOrderStatusFragmentToPayment3DstWebViewFragment(trackingId)
        /**
         * The merchantId and rowTitle defaults are two-character strings holding literal quote
         * marks, not empty strings, so an omitted argument fails an isEmpty() check. Compare
         * against the same literal instead. The same defaults appear on the other merchant-detail
         * actions.
         */
        fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionMerchantDetailSingle(merchantId, merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
        fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalShowcaseDetailsFragment(showcase)
        fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)
        fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalShowcaseListingFragmentOutFood()
        fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantSearchFragment(searchData)
        fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantDirectionFragmentCross(merchant)
        /**
         * These wrappers pass every argument explicitly, so only the defaults declared here take
         * effect. Defaults declared in MarketplaceDirectionsFactory are never reached through this
         * class.
         */
        fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName: String? = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
        fun actionGlobalMerchantUnavailableFragment(): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantUnavailableFragment()
        /**
         * lat and lng are passed as strings, not numbers. Any parsing is left to the receiving
         * side.
         */
        fun actionGlobalMerchantListingFragment(category: MerchantListingCategory, merchantName: String? = null, merchantID: String? = null, lat: String? = null, lng: String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? = null): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantListingFragment(category, merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)
        fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory, merchantName: String? = null, merchantID: String? = null, lat: String? = null, lng: String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? = null): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantListingFragmentCross(category, merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)
        fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)
        /**
         * Only status is required. orderDetails and id may both be null, and nothing here checks
         * that one of them is set.
         */
        fun actionGlobalOrderStatusFragment(status: String, merchantName: String? = null, orderDetails: OrderDetails? = null, id: String? = null, fromTaxiSide: Boolean = false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalOrderStatusFragment(status, merchantName, orderDetails, id, fromTaxiSide)
        fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)
        fun actionGlobalBookTableSuccessFragment(): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalBookTableSuccessFragment()
        fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"", merchantName: String? = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantDetailFragment(merchantId, merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
        fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections = MarketplaceDirectionsFactory.NavActions.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink, key)
        fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)
        fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalOrderDetailsFragmentBackstackHome(route, id, isFromTaxi)
        fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id, isFromTaxi)
        fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)
        fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMpHomeFragment(merchantIdDeeplink, key)
        fun actionGlobalTaxiHomeFragment(): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalTaxiHomeFragment()
        /**
         * Every argument is nullable, so a call with no arguments still builds a valid direction.
         */
        fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null, route: String? = null, id: String? = null, userId: String? = null): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalReservationDetailsFragmentOutFood(reservation, route, id, userId)
        fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalMerchantDirectionFragment(merchant)
        fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null, route: String? = null, id: String? = null, userId: String? = null): NavDirections = MarketplaceDirectionsFactory.NavActions.actionGlobalReservationDetailsFragment(reservation, route, id, userId)
    }
}
