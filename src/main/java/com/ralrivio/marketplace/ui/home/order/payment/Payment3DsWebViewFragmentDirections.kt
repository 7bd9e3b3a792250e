/*
 * Offers navigation actions reachable from Payment3DsWebViewFragment. Each one forwards its
 * arguments unchanged to the same-named function on the marketplace NavGraphDirections, imported
 * as MarketplaceDirectionsFactory, and returns the NavDirections it builds. The private
 * constructor leaves the companion functions as the only entry points. Default values are declared
 * again on this side, so a caller that omits an argument gets the default written here, which is
 * then passed explicitly; changing a default in the factory alone does not reach these callers.
 * Several actions come in variants that share one parameter list and differ only in which factory
 * action they call.
 */
package com.ralrivio.marketplace.ui.home.order.payment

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

class Payment3DsWebViewFragmentDirections private constructor() {
  companion object {
    /**
     * Both parameters are nullable and default to null, so a bare call forwards two nulls to the
     * factory.
     */
    fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections = MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink, key)

    fun actionGlobalBookTableSuccessFragment(): NavDirections = MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * The two flags default to false; the Cross variant below takes the same flags and forwards
     * them to its own factory action.
     */
    fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

    fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)

    /**
     * No default: callers must build the NearbyMerchantParameters themselves, and it is forwarded
     * as is.
     */
    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters): NavDirections = MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * merchantId and rowTitle default to a two-character string made of two double-quote
     * characters, not to an empty string, and that text is what gets forwarded when a caller omits
     * them; position defaults to 0.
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
      fromEVSide: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId, merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * Same parameters and defaults as actionGlobalMerchantDetailFragment; only the factory action
     * differs.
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
      fromEVSide: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * merchant is required; there is no nullable or default form of this action.
     */
    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Only category is required; lat and lng stay strings here and are handed over without
     * parsing, and every other argument defaults to null or false.
     */
    fun actionGlobalMerchantListingFragment(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category, merchantName, merchantID,
        lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * Mirrors actionGlobalMerchantListingFragment argument for argument, forwarding to the Cross
     * factory action instead.
     */
    fun actionGlobalMerchantListingFragmentCross(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category, merchantName, merchantID,
        lat, lng, isFromTaxi, isFromEV, selectedLocation)

    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    fun actionGlobalMerchantUnavailableFragment(): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is required while id may be null; the three variants that follow take exactly these
     * parameters with the same defaults.
     */
    fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id,
        isFromTaxi)

    fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null, isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)

    /**
     * Only status is required; orderDetails and the other nullable values default to null and
     * fromTaxiSide to false.
     */
    fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName, orderDetails, id,
        fromTaxiSide)

    /**
     * Every parameter is nullable with a null default, so calling it with no arguments is valid
     * and forwards four nulls.
     */
    fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route, id, userId)

    /**
     * Identical parameter list to actionGlobalReservationDetailsFragment; only the target factory
     * action changes.
     */
    fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation, route, id, userId)

    /**
     * showcase is required and forwarded unchanged.
     */
    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections = MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    /**
     * Takes no arguments; whatever this action carries is set by the factory alone.
     */
    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections = MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    fun actionGlobalTaxiHomeFragment(): NavDirections = MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * Shares the parameter list and the quote-character defaults of
     * actionGlobalMerchantDetailFragment, forwarding them to the factory's
     * actionMerchantDetailSingle.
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
      fromEVSide: Boolean = false,
    ): NavDirections = MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view, isFromListing,
        isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
  }
}
