/*
 * Builds NavDirections for the navigation actions available from the showcase listing screen.
 * Every function passes its arguments unchanged to the NavGraphDirections function of the same
 * name. Defaults are declared here, so a caller that leaves out an argument gets the value written
 * here.
 */
package com.ralrivio.marketplace.ui.home.showcase

import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import com.ralrivio.marketplace.NavGraphDirections

/**
 * The private constructor means there are no instances, and all access goes through the companion
 * object.
 */
public class ShowcaseListingFragmentDirections private constructor() {
  public companion object {
    /**
     * Both arguments default to null, so calling with none opens home with no merchant deeplink
     * and no key.
     */
    public fun actionBookTableFragmentToMpHomeFragment(
      merchantIdDeeplink: String? = null,
      key: MarketplaceKey? = null,
    ): NavDirections = NavGraphDirections.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        NavGraphDirections.actionGlobalBookTableSuccessFragment()

    /**
     * Both flags default to false. The Cross variant below takes the same flags and differs only
     * in the graph action it calls.
     */
    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = NavGraphDirections.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean
        = false): NavDirections = NavGraphDirections.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    /**
     * There is no default, so nearbyMerchantParameters must always be supplied.
     */
    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters): NavDirections =
        NavGraphDirections.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * merchantId and rowTitle default to a two-character string of double-quote marks, not an
     * empty string, and that text is passed on when omitted. position defaults to 0 and every flag
     * defaults to false. The Cross and Single variants use the same defaults.
     */
    public fun actionGlobalMerchantDetailFragment(
      merchantId: String = "\"\"",
      merchantName: String? = null,
      view: String? = null,
      isFromListing: Boolean = false,
      isFromNotification: Boolean = false,
      position: Int = 0,
      rowTitle: String = "\"\"",
      fromTaxiSide: Boolean = false,
      fromEVSide: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * Same arguments and defaults as actionGlobalMerchantDetailFragment, forwarded to the Cross
     * graph action instead.
     */
    public fun actionGlobalMerchantDetailFragmentCross(
      merchantId: String = "\"\"",
      merchantName: String? = null,
      view: String? = null,
      isFromListing: Boolean = false,
      isFromNotification: Boolean = false,
      position: Int = 0,
      rowTitle: String = "\"\"",
      fromTaxiSide: Boolean = false,
      fromEVSide: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    /**
     * Needs a whole MerchantDirection object and has no default; the Cross variant below is the
     * same except for the graph action.
     */
    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        NavGraphDirections.actionGlobalMerchantDirectionFragment(merchant)

    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections
        = NavGraphDirections.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * category is the only required argument. lat and lng travel as nullable strings, not numbers,
     * and both flags default to false.
     */
    public fun actionGlobalMerchantListingFragment(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections = NavGraphDirections.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * Same arguments and defaults as actionGlobalMerchantListingFragment, forwarded to the Cross
     * graph action.
     */
    public fun actionGlobalMerchantListingFragmentCross(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections = NavGraphDirections.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * searchData is required and forwarded as is.
     */
    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        NavGraphDirections.actionGlobalMerchantSearchFragment(searchData)

    /**
     * Takes no arguments, so the resulting NavDirections carries no data.
     */
    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        NavGraphDirections.actionGlobalMerchantUnavailableFragment()

    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? =
        null): NavDirections = NavGraphDirections.actionGlobalMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * route is required, id defaults to null and isFromTaxi to false. The three order-details
     * variants below repeat this argument list and differ only in the graph action they call.
     */
    public fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalOrderDetailsFragment(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalOrderDetailsFragmentOutFood(route,
        id, isFromTaxi)

    /**
     * Only status is required. merchantName, orderDetails and id default to null, and fromTaxiSide
     * defaults to false.
     */
    public fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalOrderStatusFragment(status,
        merchantName, orderDetails, id, fromTaxiSide)

    /**
     * Every argument is optional, so calling with none forwards four nulls. The OutFood variant
     * below takes the same arguments.
     */
    public fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections = NavGraphDirections.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)

    public fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections = NavGraphDirections.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    /**
     * showcase is required and is forwarded as the whole Feature object.
     */
    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        NavGraphDirections.actionGlobalShowcaseDetailsFragment(showcase)

    /**
     * Takes no arguments, like actionGlobalTaxiHomeFragment below.
     */
    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        NavGraphDirections.actionGlobalShowcaseListingFragmentOutFood()

    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        NavGraphDirections.actionGlobalTaxiHomeFragment()

    /**
     * Same arguments and defaults as actionGlobalMerchantDetailFragment, including the quote-mark
     * defaults, but forwarded to the Single graph action.
     */
    public fun actionMerchantDetailSingle(
      merchantId: String = "\"\"",
      merchantName: String? = null,
      view: String? = null,
      isFromListing: Boolean = false,
      isFromNotification: Boolean = false,
      position: Int = 0,
      rowTitle: String = "\"\"",
      fromTaxiSide: Boolean = false,
      fromEVSide: Boolean = false,
    ): NavDirections = NavGraphDirections.actionMerchantDetailSingle(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)
  }
}
