/*
 * Offers navigation actions for the deal detail screen by delegating to the app's shared graph
 * directions. Each companion function passes its arguments, in the same order, to the same-named
 * function on NavGraphDirections and returns the NavDirections it gets back, which a caller hands
 * to a NavController to navigate. No state is kept here. Defaults declared in this class apply
 * only when a caller leaves an argument out, so the graph function always receives a concrete
 * value.
 */
package com.ralrivio.marketplace.ui.home.featured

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
 * The private constructor means the class is used only through its companion.
 */
class DealDetailFragmentDirections private constructor() {
    /**
     * Functions here are called as DealDetailFragmentDirections.actionX(...) without an instance.
     */
    companion object {
        /**
         * Both arguments default to null, so a call with none forwards two nulls to the graph
         * action.
         */
        fun actionBookTableFragmentToMpHomeFragment(
            merchantIdDeeplink: String? = null,
            key: MarketplaceKey? = null
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink, key)
        }

        /**
         * No parameters, so the graph action is chosen without caller input.
         */
        fun actionGlobalBookTableSuccessFragment(): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()
        }

        /**
         * Arguments are passed by position, so swapping the two Boolean parameters here or in the
         * callee would still compile yet send each flag to the wrong place.
         */
        fun actionGlobalCartFragment(
            fromTaxiSide: Boolean = false,
            fromCartBubble: Boolean = false
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)
        }

        /**
         * Same parameters and defaults as actionGlobalCartFragment; only the target graph function
         * differs.
         */
        fun actionGlobalCartFragmentCross(
            fromTaxiSide: Boolean = false,
            fromCartBubble: Boolean = false
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)
        }

        /**
         * NearbyMerchantParameters has no default, so callers must always build one.
         */
        fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)
        }

        /**
         * merchantId and rowTitle default to a two-character string of double quotes, not an empty
         * string, so an isEmpty() check on the received value is false when the caller omits them.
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
        ): NavDirections {
            // merchantId, merchantName and view are all String-typed and adjacent, so reordering
            // them here would still compile while mixing up the values.
            return MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(
                merchantId,
                merchantName,
                view,
                isFromListing,
                isFromNotification,
                position,
                rowTitle,
                fromTaxiSide,
                fromEVSide
            )
        }

        /**
         * Mirrors actionGlobalMerchantDetailFragment in parameters and defaults but targets the
         * Cross graph function.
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
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(
                merchantId,
                merchantName,
                view,
                isFromListing,
                isFromNotification,
                position,
                rowTitle,
                fromTaxiSide,
                fromEVSide
            )
        }

        /**
         * MerchantDirection has no default and is forwarded unchanged.
         */
        fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)
        }

        /**
         * Same input as actionGlobalMerchantDirectionFragment, aimed at the Cross graph function.
         */
        fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)
        }

        /**
         * category is the only required argument; lat and lng arrive as nullable strings with no
         * parsing or range check here.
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
        ): NavDirections {
            // lat and lng are both String? and adjacent, so a swapped order would compile and send
            // each coordinate to the other parameter.
            return MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(
                category,
                merchantName,
                merchantID,
                lat,
                lng,
                isFromTaxi,
                isFromEV,
                selectedLocation
            )
        }

        /**
         * Same parameters and defaults as actionGlobalMerchantListingFragment, forwarded to the
         * Cross graph function.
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
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(
                category,
                merchantName,
                merchantID,
                lat,
                lng,
                isFromTaxi,
                isFromEV,
                selectedLocation
            )
        }

        /**
         * searchData is required and passed through as given.
         */
        fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)
        }

        fun actionGlobalMerchantUnavailableFragment(): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()
        }

        /**
         * Takes the same two optional arguments as actionBookTableFragmentToMpHomeFragment but
         * calls the global home action.
         */
        fun actionGlobalMpHomeFragment(
            merchantIdDeeplink: String? = null,
            key: MarketplaceKey? = null
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)
        }

        /**
         * route is required while id may be null; isFromTaxi defaults to false.
         */
        fun actionGlobalOrderDetailsFragment(
            route: String,
            id: String? = null,
            isFromTaxi: Boolean = false
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)
        }

        /**
         * Same signature as actionGlobalOrderDetailsFragment; only the BackstackHome graph
         * function is called.
         */
        fun actionGlobalOrderDetailsFragmentBackstackHome(
            route: String,
            id: String? = null,
            isFromTaxi: Boolean = false
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id, isFromTaxi)
        }

        /**
         * Same inputs again, routed to the BackstackMerchantDetails graph function.
         */
        fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
            route: String,
            id: String? = null,
            isFromTaxi: Boolean = false
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id, isFromTaxi)
        }

        /**
         * Same inputs, routed to the OutFood graph function.
         */
        fun actionGlobalOrderDetailsFragmentOutFood(
            route: String,
            id: String? = null,
            isFromTaxi: Boolean = false
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)
        }

        /**
         * Only status is required; a null orderDetails or id is forwarded as null rather than
         * replaced.
         */
        fun actionGlobalOrderStatusFragment(
            status: String,
            merchantName: String? = null,
            orderDetails: OrderDetails? = null,
            id: String? = null,
            fromTaxiSide: Boolean = false
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(
                status,
                merchantName,
                orderDetails,
                id,
                fromTaxiSide
            )
        }

        /**
         * Every argument is optional, so a call with none forwards four nulls.
         */
        fun actionGlobalReservationDetailsFragment(
            reservation: Reservation? = null,
            route: String? = null,
            id: String? = null,
            userId: String? = null
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route, id, userId)
        }

        /**
         * Same four nullable inputs as actionGlobalReservationDetailsFragment, sent to the OutFood
         * graph function.
         */
        fun actionGlobalReservationDetailsFragmentOutFood(
            reservation: Reservation? = null,
            route: String? = null,
            id: String? = null,
            userId: String? = null
        ): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation, route, id, userId)
        }

        /**
         * Passes the Feature through unchanged; no default is offered.
         */
        fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)
        }

        fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()
        }

        /**
         * No inputs; delegates straight to the taxi home graph action.
         */
        fun actionGlobalTaxiHomeFragment(): NavDirections {
            return MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()
        }

        /**
         * Same parameters and quoted-string defaults as actionGlobalMerchantDetailFragment, sent
         * to actionMerchantDetailSingle.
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
        ): NavDirections {
            // position defaults to 0 when omitted and is passed on without a bounds check.
            return MarketplaceDirectionsFactory.actionMerchantDetailSingle(
                merchantId,
                merchantName,
                view,
                isFromListing,
                isFromNotification,
                position,
                rowTitle,
                fromTaxiSide,
                fromEVSide
            )
        }
    }
}
