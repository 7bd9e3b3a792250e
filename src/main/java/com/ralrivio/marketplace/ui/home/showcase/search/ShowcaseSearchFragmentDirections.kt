/*
 * Re-exposes the marketplace graph's navigation actions under the search screen's name. Each
 * function passes its arguments in the same order to the factory function of the same name and
 * returns that NavDirections unchanged. The private constructor leaves the stateless companion
 * object as the only way in.
 */
package com.ralrivio.marketplace.ui.home.showcase.search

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

class ShowcaseSearchFragmentDirections private constructor() {
  companion object {
    /**
     * Both arguments default to null, so a call with none forwards two nulls.
     */
    public fun actionBookTableFragmentToMpHomeFragment(
      merchantIdDeeplink: String? = null,
      key: MarketplaceKey? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * Takes no arguments, so the booking success action carries no data.
     */
    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * Both flags default to false and are forwarded by position, so naming only fromCartBubble =
     * true sends false, true.
     */
    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,
        fromCartBubble)

    /**
     * Has the same parameters and defaults as actionGlobalCartFragment; only the delegated Cross
     * action differs.
     */
    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean
        = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    /**
     * The parameters object is required and is forwarded as is; nothing here checks its fields.
     */
    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * Nine arguments are forwarded by position, so a parameter added or reordered here must match
     * the factory call. merchantId and rowTitle default to a two-character string of double
     * quotes, not an empty string; position defaults to 0 and both side flags to false.
     */
    public
        fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"", merchantName: String? =
        null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean =
        false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    /**
     * Mirrors actionGlobalMerchantDetailFragment argument for argument, quoted defaults included,
     * but delegates to the Cross action.
     */
    public fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName:
        String? = null, view: String? = null, isFromListing: Boolean = false, isFromNotification:
        Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean =
        false, fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    /**
     * The MerchantDirection is the single required argument and passes through untouched.
     */
    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    /**
     * Takes the same argument as actionGlobalMerchantDirectionFragment but routes it to the Cross
     * action.
     */
    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Only category is required. lat and lng arrive as nullable strings and are forwarded
     * unparsed, so a missing coordinate reaches the destination as null.
     */
    public
        fun actionGlobalMerchantListingFragment(category: MerchantListingCategory, merchantName:
        String? = null, merchantID: String? = null, lat: String? = null, lng: String? = null,
        isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? = null):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * Has the same signature and defaults as actionGlobalMerchantListingFragment but delegates to
     * the Cross action.
     */
    public
        fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory,
        merchantName: String? = null, merchantID: String? = null, lat: String? = null, lng: String?
        = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? =
        null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * The SearchMode value is required and forwarded unchanged.
     */
    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    /**
     * Takes no arguments; the factory's action is returned as built.
     */
    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    /**
     * Takes the same arguments and null defaults as actionBookTableFragmentToMpHomeFragment, but
     * calls the global home action instead.
     */
    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey?
        = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is required and id may be null. This function and the next three share one signature
     * and differ only in which factory action they call.
     */
    public
        fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi: Boolean
        = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id,
        isFromTaxi)

    /**
     * Forwards the same way as actionGlobalOrderDetailsFragment, to the BackstackHome action.
     */
    public fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null,
        isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    /**
     * Forwards the same way as actionGlobalOrderDetailsFragment, to the BackstackMerchantDetails
     * action.
     */
    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String, id: String?
        = null, isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    /**
     * Forwards the same way, to the OutFood variant of the order details action.
     */
    public fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null, isFromTaxi:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id,
        isFromTaxi)

    /**
     * status is required; merchantName, orderDetails and id default to null and fromTaxiSide to
     * false, all passed in declaration order.
     */
    public
        fun actionGlobalOrderStatusFragment(status: String, merchantName: String? = null,
        orderDetails: OrderDetails? = null, id: String? = null, fromTaxiSide: Boolean = false):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status,
        merchantName, orderDetails, id, fromTaxiSide)

    /**
     * All four arguments are nullable with null defaults, so a call with none compiles and
     * forwards four nulls.
     */
    public
        fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null, route: String?
        = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)

    /**
     * Takes the same nullable arguments as actionGlobalReservationDetailsFragment and forwards
     * them to the OutFood variant.
     */
    public
        fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null, route:
        String? = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    /**
     * The Feature to show is required and forwarded unchanged.
     */
    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    /**
     * Takes no arguments, like the taxi home action below.
     */
    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * Has the same nine parameters and defaults as actionGlobalMerchantDetailFragment, quoted
     * strings included, and forwards them to actionMerchantDetailSingle in the same order.
     */
    public
        fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null,
        view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false,
        position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName,
        view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
  }
}
