/*
 * Gives the order-history report sheet its outgoing navigation actions by forwarding each call to
 * the function of the same name on the imported NavGraphDirections, aliased
 * MarketplaceDirectionsFactory. Each function passes its arguments on unchanged and in the same
 * order, and returns the NavDirections built there. The shared factory therefore decides the
 * destination and argument keys, while this class only supplies default values. It holds no state.
 * Pairs such as a plain action and its Cross variant take identical parameters and differ only in
 * which factory function they call.
 */
package com.ralrivio.marketplace.ui.home.myorders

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
 * The private constructor blocks instances, so the actions are reached only through the companion
 * object.
 */
class OrderHistoryReportBottomSheetFragmentDirections private constructor() {
    companion object {
        /**
         * Both parameters default to null, so calling it with no arguments is allowed.
         */
        public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
                key: MarketplaceKey? = null): NavDirections =
                MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink, key)

        public fun actionGlobalBookTableSuccessFragment(): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

        /**
         * Both flags default to false, and the Cross variant below has the same signature.
         */
        public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false,
                fromCartBubble: Boolean = false): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

        public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false,
                fromCartBubble: Boolean = false): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)

        public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters:
                NearbyMerchantParameters): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

        /**
         * The merchantId and rowTitle defaults are a two-character string made of two double-quote
         * marks, not an empty string. If either is omitted, isEmpty() on the forwarded value is
         * false.
         */
        public fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"", merchantName:
                String? = null, view: String? = null, isFromListing: Boolean = false,
                isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"",
                fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId, merchantName, view,
                        isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

        /**
         * Uses the same nine parameters and defaults as the non-Cross function above and forwards
         * to the Cross action.
         */
        public fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName:
                String? = null, view: String? = null, isFromListing: Boolean = false,
                isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"",
                fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName, view,
                        isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

        public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

        public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection):
                NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

        /**
         * Only category is required. lat and lng are passed as strings, not numbers, and every
         * other parameter defaults to null or false.
         */
        public fun actionGlobalMerchantListingFragment(category: MerchantListingCategory,
                merchantName: String? = null, merchantID: String? = null, lat: String? = null, lng:
                String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false,
                selectedLocation: String? = null): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category, merchantName, merchantID, lat, lng,
                        isFromTaxi, isFromEV, selectedLocation)

        public fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory,
                merchantName: String? = null, merchantID: String? = null, lat: String? = null, lng:
                String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false,
                selectedLocation: String? = null): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category, merchantName, merchantID, lat, lng,
                        isFromTaxi, isFromEV, selectedLocation)

        /**
         * searchData is required and has no default.
         */
        public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

        /**
         * Takes no arguments, so the factory alone builds the action.
         */
        public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

        /**
         * Has the same parameters and defaults as actionBookTableFragmentToMpHomeFragment, but it
         * builds the global action instead.
         */
        public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key:
                MarketplaceKey? = null): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

        /**
         * route is required, while id defaults to null and isFromTaxi defaults to false.
         */
        public fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi:
                Boolean = false): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

        /**
         * Shares the (route, id, isFromTaxi) signature of the other order-details variants, so
         * choosing among them only changes which factory action is built.
         */
        public fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null,
                isFromTaxi: Boolean = false): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id, isFromTaxi)

        /**
         * Uses the same signature as the order-details variants above and forwards to the
         * merchant-details back-stack action.
         */
        public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String, id:
                String? = null, isFromTaxi: Boolean = false): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id, isFromTaxi)

        /**
         * Uses the same signature again and forwards to the OutFood action.
         */
        public fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null,
                isFromTaxi: Boolean = false): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)

        /**
         * Only status is required; orderDetails may be omitted, in which case null is forwarded.
         */
        public fun actionGlobalOrderStatusFragment(status: String, merchantName: String? = null,
                orderDetails: OrderDetails? = null, id: String? = null, fromTaxiSide: Boolean = false):
                NavDirections =
                MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName, orderDetails, id,
                        fromTaxiSide)

        /**
         * All four parameters default to null, so a call with no arguments is valid. The OutFood
         * variant below matches it.
         */
        public fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null, route:
                String? = null, id: String? = null, userId: String? = null): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route, id, userId)

        /**
         * Uses the same parameters and null defaults as actionGlobalReservationDetailsFragment.
         */
        public fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null,
                route: String? = null, id: String? = null, userId: String? = null): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation, route, id, userId)

        /**
         * showcase is required and passed through unchanged.
         */
        public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

        public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

        /**
         * Takes no arguments and forwards directly.
         */
        public fun actionGlobalTaxiHomeFragment(): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

        /**
         * Repeats the merchant-detail parameters and defaults, including the two-quote-mark
         * strings for merchantId and rowTitle, but forwards to a separate factory action.
         */
        public fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? =
                null, view: String? = null, isFromListing: Boolean = false, isFromNotification:
                Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean =
                false, fromEVSide: Boolean = false): NavDirections =
                MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view, isFromListing,
                        isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
    }
}
