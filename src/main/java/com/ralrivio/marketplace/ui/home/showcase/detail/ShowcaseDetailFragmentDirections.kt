/*
 * Builds the navigation directions used to leave the showcase detail screen. Almost every
 * companion function passes its arguments unchanged to the matching function of the app-wide graph
 * factory, which is imported under the alias MarketplaceDirectionsFactory, and returns that
 * factory's result. The one exception is the move to the order menu. It is built here by a private
 * data class whose arguments getter packs its fields into a Bundle under fixed keys each time the
 * getter is read. Callers only ever get back a NavDirections and never see the concrete types.
 */
package com.ralrivio.marketplace.ui.home.showcase.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import java.io.Serializable
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory

/**
 * The constructor is private, so the class is never instantiated and is used only through its
 * companion object.
 */
class ShowcaseDetailFragmentDirections private constructor() {
  /**
   * Holds the four values for the order-menu action. Being a data class, two instances with equal
   * values compare equal. It is created only by actionShowcaseDetailsFragmentToOrderMenuFragment
   * below.
   */
  private data class ActionShowcaseDetailsFragmentToOrderMenuFragment(
    public val orderInfo: OrderInfo,
    public val fromDealDetails: Boolean = false,
    public val fromTaxiSide: Boolean = false,
    public val position: Int = 0,
  ) : NavDirections {
    /**
     * Resource id of this action in the navigation graph; the navigator uses it to find the target
     * destination.
     */
    public override val actionId: Int = R.id.action_showcaseDetailsFragment_to_orderMenuFragment

    /**
     * Computed on every access, returning a fresh Bundle each time. The string keys must match the
     * argument names the destination reads back, so renaming one here without the other breaks the
     * hand-off.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CyclomaticComplexMethod")
      get() {
        val result = Bundle()
        // The check runs against the declared class OrderInfo, not the runtime instance, so the
        // same branch is taken on every call. Parcelable is tested first, so a type implementing
        // both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OrderInfo::class.java)) {
          result.putParcelable("orderInfo", this.orderInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderInfo::class.java)) {
          // Fallback when OrderInfo is Serializable but not Parcelable.
          result.putSerializable("orderInfo", this.orderInfo as Serializable)
        } else {
          // Reached only if OrderInfo implements neither interface; since the check is static,
          // this would throw on every read of arguments.
          throw UnsupportedOperationException(OrderInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Primitive values are written even when they hold their defaults (false, false, 0), so
        // all four keys are always present in the Bundle.
        result.putBoolean("fromDealDetails", this.fromDealDetails)
        result.putBoolean("fromTaxiSide", this.fromTaxiSide)
        result.putInt("position", this.position)
        return result
      }
  }

  /**
   * Each function returns a NavDirections. All of them except the last delegate to the graph
   * factory with the same parameters.
   */
  public companion object {
    /**
     * Argument-free global actions simply return the factory's directions.
     */
    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    /**
     * route is required and id is optional. The defaults declared here are passed through
     * explicitly, so the factory's own defaults never apply.
     */
    public fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(
          route = route,
          id = id,
          isFromTaxi = isFromTaxi,
        )

    /**
     * Same parameters as actionGlobalOrderDetailsFragment, forwarded to a different factory
     * action.
     */
    public fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(
          route = route,
          id = id,
          isFromTaxi = isFromTaxi,
        )

    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
          route = route,
          id = id,
          isFromTaxi = isFromTaxi,
        )

    /**
     * The merchantId and rowTitle defaults are a two-character string of quote marks, not an empty
     * string, so an isEmpty check on a default value returns false.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(
          merchantId = merchantId,
          merchantName = merchantName,
          view = view,
          isFromListing = isFromListing,
          isFromNotification = isFromNotification,
          position = position,
          rowTitle = rowTitle,
          fromTaxiSide = fromTaxiSide,
          fromEVSide = fromEVSide,
        )

    /**
     * Same nine parameters and defaults as actionMerchantDetailSingle, forwarded to the global
     * merchant-detail action.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(
          merchantId = merchantId,
          merchantName = merchantName,
          view = view,
          isFromListing = isFromListing,
          isFromNotification = isFromNotification,
          position = position,
          rowTitle = rowTitle,
          fromTaxiSide = fromTaxiSide,
          fromEVSide = fromEVSide,
        )

    /**
     * Same parameter list again, routed to the cross variant of the merchant-detail action.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(
          merchantId = merchantId,
          merchantName = merchantName,
          view = view,
          isFromListing = isFromListing,
          isFromNotification = isFromNotification,
          position = position,
          rowTitle = rowTitle,
          fromTaxiSide = fromTaxiSide,
          fromEVSide = fromEVSide,
        )

    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    /**
     * Order-details variant with the same route, id and isFromTaxi parameters as the other
     * order-details functions.
     */
    public fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(
          route = route,
          id = id,
          isFromTaxi = isFromTaxi,
        )

    /**
     * Both flags default to false and are forwarded by name.
     */
    public fun actionGlobalCartFragment(
      fromTaxiSide: Boolean = false,
      fromCartBubble: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragment(
          fromTaxiSide = fromTaxiSide,
          fromCartBubble = fromCartBubble,
        )

    public fun actionGlobalCartFragmentCross(
      fromTaxiSide: Boolean = false,
      fromCartBubble: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(
          fromTaxiSide = fromTaxiSide,
          fromCartBubble = fromCartBubble,
        )

    /**
     * Both arguments are nullable and default to null, so a call with no arguments is valid.
     */
    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink = merchantIdDeeplink,
            key = key)

    public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink
            = merchantIdDeeplink, key = key)

    /**
     * The Feature is required and is passed positionally to the factory.
     */
    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    /**
     * Only category is required. Coordinates travel as nullable strings rather than numbers.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category =
            category, merchantName = merchantName, merchantID = merchantID, lat = lat, lng = lng,
            isFromTaxi = isFromTaxi, isFromEV = isFromEV, selectedLocation = selectedLocation)

    /**
     * status is the only required argument; orderDetails may be null.
     */
    public fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status =
            status, merchantName = merchantName, orderDetails = orderDetails, id = id,
            fromTaxiSide = fromTaxiSide)

    public fun actionGlobalMerchantListingFragmentCross(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category =
            category, merchantName = merchantName, merchantID = merchantID, lat = lat, lng = lng,
            isFromTaxi = isFromTaxi, isFromEV = isFromEV, selectedLocation = selectedLocation)

    /**
     * All four arguments are optional and null by default.
     */
    public fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation =
            reservation, route = route, id = id, userId = userId)

    public fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation
            = reservation, route = route, id = id, userId = userId)

    /**
     * A single required SearchMode, forwarded by name.
     */
    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData =
            searchData)

    /**
     * Passed positionally, unlike most other calls here, which use named arguments.
     */
    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(
            nearbyMerchantParameters)

    /**
     * A single required MerchantDirection is forwarded to the factory.
     */
    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant =
            merchant)

    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant
            = merchant)

    /**
     * The only function that builds its directions locally. Its positional arguments must stay in
     * the data class constructor's order, because fromDealDetails and fromTaxiSide share a type
     * and a swap would still compile.
     */
    public fun actionShowcaseDetailsFragmentToOrderMenuFragment(
      orderInfo: OrderInfo,
      fromDealDetails: Boolean = false,
      fromTaxiSide: Boolean = false,
      position: Int = 0,
    ): NavDirections = ActionShowcaseDetailsFragmentToOrderMenuFragment(orderInfo, fromDealDetails,
        fromTaxiSide, position)
  }
}
