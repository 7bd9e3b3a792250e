/*
 * Gathers the navigation actions reachable from the table booking screen as static factory
 * functions that return NavDirections. Two actions build ActionOnlyNavDirections directly from
 * resource ids and carry no arguments. All the others pass their parameters unchanged to the
 * function of the same name on the imported graph-level factory alias, so the defaults declared
 * here are what callers get when they leave an argument out. The private constructor leaves the
 * companion object as the only way in.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory
import com.ralrivio.navigation.keys.MarketplaceKey

class BookTableFragmentDirections private constructor() {
  companion object {
    /**
     * The id comes from the common_business R class, not from this module's resources, so the
     * action must be defined there; the directions carry an empty argument bundle, so the
     * destination cannot rely on required arguments.
     */
    fun actionBookTableFragmentToContactDetailFragment(): NavDirections =
        ActionOnlyNavDirections(com.ralrivio.cabcharge.common_business.R.id.action_book_table_fragment_to_contact_detail_fragment)

    /**
     * This is a local action rather than a global one, but like the global home action below it
     * takes two nullable arguments that both default to null.
     */
    fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key:
        MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * Follows the same pattern as the contact detail action: a fixed id from the common_business
     * resources and no arguments.
     */
    fun actionBookTableFragmentToReservationDatePickerBottomSheet(): NavDirections =
        ActionOnlyNavDirections(com.ralrivio.cabcharge.common_business.R.id.action_book_table_fragment_to_reservation_date_picker_bottom_sheet)

    fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * This and the Cross variant below take the same two flags, both false by default, and differ
     * only in which factory action they call.
     */
    fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

    fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    /**
     * The parameters object has no default and is passed through as is; it is not checked here.
     */
    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * The merchantId and rowTitle defaults are a two-character string made of quote marks, not an
     * empty string, so callers that leave them out pass that text on; position defaults to 0.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    /**
     * Has the same nine parameters and defaults as the action above, so a parameter added to one
     * list must be added to the other, and to actionMerchantDetailSingle, to keep the three in
     * step.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Only category is required; lat and lng travel as nullable strings and are not parsed or
     * checked here, so callers must format them the way the destination expects.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    fun actionGlobalMerchantListingFragmentCross(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? =
        null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * In the four order-details actions, route is the only required argument; the four differ only
     * in which factory action they call.
     */
    fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id,
        isFromTaxi)

    /**
     * Only status is required; orderDetails, id and merchantName may all be null and are forwarded
     * without checks.
     */
    fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status,
        merchantName, orderDetails, id, fromTaxiSide)

    /**
     * Every parameter is optional, so the action can be called with no arguments at all; nothing
     * here checks which combination the destination actually needs.
     */
    fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)

    fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    /**
     * The showcase Feature is required and has no default.
     */
    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * Takes the same nine parameters and defaults as the merchant detail actions but calls a
     * non-global action of the factory.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName,
        view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
  }
}
