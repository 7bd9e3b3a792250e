/*
 * Builds the NavDirections objects a NavController follows for the marketplace graph's actions:
 * each public builder pairs one R.id action id with a Bundle of its arguments. Variant actions
 * that carry the same arguments (the global, Cross, Single, BackstackHome and OutFood forms) share
 * a private helper that fills the bundle, so each family's keys are written once. Nothing is kept
 * between calls, and every call returns a new Action. A key written here must match the name the
 * destination reads, or the destination will not find the value under its name.
 */
package com.ralrivio.marketplace

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey

/**
 * The global actions of the marketplace navigation graph (res/navigation/marketplace_nav_graph.xml), in
 * the shape Safe Args gives a graph's Directions class: each screen's generated `…FragmentDirections`
 * forwards to these. Every action carries its arguments in a bundle under the argument names, which the
 * screens' `…Args.fromBundle` read back.
 */
class NavGraphDirections private constructor() {

    /**
     * The one NavDirections type every builder returns; it only holds the action id and bundle it
     * was made with. It is not a data class, so two Actions with equal contents do not compare
     * equal.
     */
    private class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    /**
     * The constructor is private and the builders live here, so callers write
     * NavGraphDirections.actionX(...) and never make an instance.
     */
    companion object {
        /**
         * Shared by actionGlobalMerchantDetailFragment, its Cross form and
         * actionMerchantDetailSingle, which differ only in the id passed in. The keys mix snake
         * case (merchant_id, merchant_name) and camel case, and each must keep the destination's
         * spelling. Nullable values are stored as null entries, not left out.
         */
        private fun merchantDetail(id: Int, merchantId: String, merchantName: String?, view: String?, isFromListing: Boolean,
                                   isFromNotification: Boolean, position: Int, rowTitle: String, fromTaxiSide: Boolean,
                                   fromEVSide: Boolean): NavDirections = Action(id, bundleOf(
            "merchant_id" to merchantId, "merchant_name" to merchantName, "view" to view, "isFromListing" to isFromListing,
            "isFromNotification" to isFromNotification, "position" to position, "rowTitle" to rowTitle,
            "fromTaxiSide" to fromTaxiSide, "fromEVSide" to fromEVSide))

        /**
         * Shared by the two merchant listing actions. The lng parameter is stored under the key
         * long, not lng. bundleOf throws IllegalArgumentException at call time for a value type it
         * cannot store, so the category must stay a type it accepts, such as Parcelable or
         * Serializable.
         */
        private fun merchantListing(id: Int, category: MerchantListingCategory, merchantName: String?, merchantID: String?,
                                    lat: String?, lng: String?, isFromTaxi: Boolean, isFromEV: Boolean,
                                    selectedLocation: String?): NavDirections = Action(id, bundleOf(
            "category" to category, "merchantName" to merchantName, "merchantID" to merchantID, "lat" to lat, "long" to lng,
            "isFromTaxi" to isFromTaxi, "isFromEV" to isFromEV, "selectedLocation" to selectedLocation))

        /**
         * Shared by the four order details actions. The order id goes under the key id; route is
         * required, and a null id is stored as null.
         */
        private fun orderDetails(id: Int, route: String, orderId: String?, isFromTaxi: Boolean): NavDirections =
            Action(id, bundleOf("route" to route, "id" to orderId, "isFromTaxi" to isFromTaxi))

        /**
         * Shared by the two reservation details actions. Every argument may be null, so a caller
         * can pass only a route and id (as NavMapImpl.openReservationDetails does) or only a
         * Reservation.
         */
        private fun reservationDetails(id: Int, reservation: Reservation?, route: String?, reservationId: String?, userId: String?): NavDirections =
            Action(id, bundleOf("reservation" to reservation, "route" to route, "id" to reservationId, "userId" to userId))

        /**
         * Carries the same two keys as actionGlobalMpHomeFragment but uses the book table screen's
         * own action id. With both defaults, the bundle holds two null entries.
         */
        fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections =
            Action(R.id.actionBookTableFragmentToMpHomeFragment, bundleOf("merchant_id_deeplink" to merchantIdDeeplink, "key" to key))

        /**
         * Takes no arguments, so it sends an empty Bundle rather than null; the other
         * argument-free actions below do the same.
         */
        fun actionGlobalBookTableSuccessFragment(): NavDirections = Action(R.id.actionGlobalBookTableSuccessFragment, Bundle())

        /**
         * Both flags default to false, so a plain call opens the cart with both off. The Cross
         * variant below builds the same bundle under another action id.
         */
        fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false): NavDirections =
            Action(R.id.actionGlobalCartFragment, bundleOf("fromTaxiSide" to fromTaxiSide, "fromCartBubble" to fromCartBubble))

        fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false): NavDirections =
            Action(R.id.actionGlobalCartFragmentCross, bundleOf("fromTaxiSide" to fromTaxiSide, "fromCartBubble" to fromCartBubble))

        fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters): NavDirections =
            Action(R.id.actionGlobalFilteredResultsFragment, bundleOf("nearbyMerchantParameters" to nearbyMerchantParameters))

        /**
         * The default merchantId and rowTitle are a two-character string of double quotes, not an
         * empty string, so a screen reading a defaulted value gets those two characters. position
         * defaults to 0.
         */
        fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"", merchantName: String? = null, view: String? = null,
                                               isFromListing: Boolean = false, isFromNotification: Boolean = false, position: Int = 0,
                                               rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections =
            merchantDetail(R.id.actionGlobalMerchantDetailFragment, merchantId, merchantName, view, isFromListing, isFromNotification,
                position, rowTitle, fromTaxiSide, fromEVSide)

        fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName: String? = null, view: String? = null,
                                                    isFromListing: Boolean = false, isFromNotification: Boolean = false, position: Int = 0,
                                                    rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections =
            merchantDetail(R.id.actionGlobalMerchantDetailFragmentCross, merchantId, merchantName, view, isFromListing, isFromNotification,
                position, rowTitle, fromTaxiSide, fromEVSide)

        /**
         * Takes the same arguments and defaults as the global form; only the action id passed to
         * merchantDetail differs.
         */
        fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null, view: String? = null,
                                       isFromListing: Boolean = false, isFromNotification: Boolean = false, position: Int = 0,
                                       rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections =
            merchantDetail(R.id.actionMerchantDetailSingle, merchantId, merchantName, view, isFromListing, isFromNotification,
                position, rowTitle, fromTaxiSide, fromEVSide)

        fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
            Action(R.id.actionGlobalMerchantDirectionFragment, bundleOf("merchant" to merchant))

        fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
            Action(R.id.actionGlobalMerchantDirectionFragmentCross, bundleOf("merchant" to merchant))

        /**
         * category is the only required argument; the rest default to null or false.
         */
        fun actionGlobalMerchantListingFragment(category: MerchantListingCategory, merchantName: String? = null, merchantID: String? = null,
                                                lat: String? = null, lng: String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false,
                                                selectedLocation: String? = null): NavDirections =
            merchantListing(R.id.actionGlobalMerchantListingFragment, category, merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

        fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory, merchantName: String? = null, merchantID: String? = null,
                                                     lat: String? = null, lng: String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false,
                                                     selectedLocation: String? = null): NavDirections =
            merchantListing(R.id.actionGlobalMerchantListingFragmentCross, category, merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

        fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
            Action(R.id.actionGlobalMerchantSearchFragment, bundleOf("searchData" to searchData))

        fun actionGlobalMerchantUnavailableFragment(): NavDirections = Action(R.id.actionGlobalMerchantUnavailableFragment, Bundle())

        fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections =
            Action(R.id.actionGlobalMpHomeFragment, bundleOf("merchant_id_deeplink" to merchantIdDeeplink, "key" to key))

        /**
         * route is required and id is optional. The four order details builders take identical
         * arguments and differ only in the action id given to orderDetails.
         */
        fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections =
            orderDetails(R.id.actionGlobalOrderDetailsFragment, route, id, isFromTaxi)

        fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections =
            orderDetails(R.id.actionGlobalOrderDetailsFragmentBackstackHome, route, id, isFromTaxi)

        fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections =
            orderDetails(R.id.actionGlobalOrderDetailsFragmentBackstackMerchantDetails, route, id, isFromTaxi)

        fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections =
            orderDetails(R.id.actionGlobalOrderDetailsFragmentOutFood, route, id, isFromTaxi)

        /**
         * status is the only required argument. Like the other nullable values, orderDetails is
         * stored as a null entry when left out.
         */
        fun actionGlobalOrderStatusFragment(status: String, merchantName: String? = null, orderDetails: OrderDetails? = null,
                                            id: String? = null, fromTaxiSide: Boolean = false): NavDirections =
            Action(R.id.actionGlobalOrderStatusFragment, bundleOf("status" to status, "merchantName" to merchantName,
                "orderDetails" to orderDetails, "id" to id, "fromTaxiSide" to fromTaxiSide))

        /**
         * All four arguments default to null, so a call with none yields a bundle of four null
         * entries.
         */
        fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null, route: String? = null, id: String? = null,
                                                   userId: String? = null): NavDirections =
            reservationDetails(R.id.actionGlobalReservationDetailsFragment, reservation, route, id, userId)

        fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null, route: String? = null, id: String? = null,
                                                          userId: String? = null): NavDirections =
            reservationDetails(R.id.actionGlobalReservationDetailsFragmentOutFood, reservation, route, id, userId)

        fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
            Action(R.id.actionGlobalShowcaseDetailsFragment, bundleOf("showcase" to showcase))

        fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections = Action(R.id.actionGlobalShowcaseListingFragmentOutFood, Bundle())

        fun actionGlobalTaxiHomeFragment(): NavDirections = Action(R.id.actionGlobalTaxiHomeFragment, Bundle())
    }
}
