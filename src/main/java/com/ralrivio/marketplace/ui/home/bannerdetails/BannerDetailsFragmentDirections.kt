/*
 * Builds the navigation actions that lead away from the banner details screen, each one a
 * NavDirections value holding an action id and a Bundle of arguments. Three private data classes
 * each hold the arguments for one action that belongs to this screen, and they turn their fields
 * into a Bundle only when arguments is read. The companion object is the only way to get these
 * values: its first three functions wrap those classes, and the rest return whatever
 * MarketplaceDirectionsFactory builds for the shared actions. Callers pass the result to a
 * NavController, which reads actionId and arguments.
 */
package com.ralrivio.marketplace.ui.home.bannerdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import java.io.Serializable
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory
import com.ralrivio.marketplace.R.id as NavigationIds

/**
 * The constructor is private and nothing in the class calls it, so no instance is ever made, and
 * callers use only the companion functions.
 */
class BannerDetailsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal fields are equal, and this holds for each of the
   * three private action classes. All three fields have defaults, so a call with no arguments
   * still gives a complete action.
   */
  private data class ActionToTAndCDetailFragment(
    val promoCodeData: Feature? = null,
    val cartPromo: Promotion? = null,
    val viewOnly: Boolean = false
  ) : NavDirections {
    /**
     * The id comes from the generated resource ids, imported under the alias NavigationIds, and is
     * fixed for each instance.
     */
    override val actionId: Int = NavigationIds.action_to_t_and_c_detail_fragment

    /**
     * A fresh Bundle is built on every read of this property. The fields are vals, so each read
     * gives the same keys and values.
     */
    override val arguments: Bundle get() {
      val __result = Bundle()
      // The branch is picked by checking the declared class Feature, not the runtime value, so the
      // same branch runs on every call. If Feature implemented neither interface, there is no else
      // branch, and the "promoCodeData" key would simply be absent.
      if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
        // The cast is to the nullable type, so a null promoCodeData is stored as null under the
        // key rather than failing the cast.
        __result.putParcelable("promoCodeData", this.promoCodeData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
        __result.putSerializable("promoCodeData", this.promoCodeData as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Promotion::class.java)) {
        __result.putParcelable("cartPromo", this.cartPromo as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Promotion::class.java)) {
        __result.putSerializable("cartPromo", this.cartPromo as Serializable?)
      }
      // The key is written on every read, so a receiver that reads "viewOnly" gets false when the
      // caller left the default.
      __result.putBoolean("viewOnly", this.viewOnly)
      return __result
    }
  }

  /**
   * orderInfo has no default and is non-null, so every caller of the matching factory must supply
   * it.
   */
  private data class ActionBannerDetailsFragmentToOrderMenuFragment(
    val orderInfo: OrderInfo,
    val fromDealDetails: Boolean = false,
    val fromTaxiSide: Boolean = false,
    val position: Int = 0
  ) : NavDirections {
    override val actionId: Int = NavigationIds.action_banner_details_fragment_to_order_menu_fragment

    override val arguments: Bundle get() {
      val __result = Bundle()
      // Unlike the nullable fields in the other two classes, orderInfo is required. If OrderInfo
      // implemented neither interface, the else branch makes reading arguments throw instead of
      // leaving the key out.
      if (Parcelable::class.java.isAssignableFrom(OrderInfo::class.java)) {
        // The cast is to the non-null Parcelable type, which matches the non-null field.
        __result.putParcelable("orderInfo", this.orderInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OrderInfo::class.java)) {
        __result.putSerializable("orderInfo", this.orderInfo as Serializable)
      } else {
        throw UnsupportedOperationException(OrderInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      __result.putBoolean("fromDealDetails", this.fromDealDetails)
      __result.putBoolean("fromTaxiSide", this.fromTaxiSide)
      // position defaults to 0, so a caller that omits it sends 0 under "position", not a missing
      // key.
      __result.putInt("position", this.position)
      return __result
    }
  }

  /**
   * status is the only required field here; the other four default to null or false.
   */
  private data class ActionBannerDetailsFragmentToOrderStatusFragment(
    val status: String,
    val merchantName: String? = null,
    val orderDetails: OrderDetails? = null,
    val id: String? = null,
    val fromTaxiSide: Boolean = false
  ) : NavDirections {
    override val actionId: Int = NavigationIds.action_banner_details_fragment_to_order_status_fragment

    override val arguments: Bundle get() {
      val __result = Bundle()
      // putString takes nullable values, so merchantName and id are stored as null when omitted
      // rather than being skipped.
      __result.putString("status", this.status)
      __result.putString("merchantName", this.merchantName)
      // The check that picks the branch uses the declared class OrderDetails. If that class
      // implemented neither interface, orderDetails would be dropped and no exception raised.
      if (Parcelable::class.java.isAssignableFrom(OrderDetails::class.java)) {
        __result.putParcelable("orderDetails", this.orderDetails as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(OrderDetails::class.java)) {
        __result.putSerializable("orderDetails", this.orderDetails as Serializable?)
      }
      __result.putString("id", this.id)
      __result.putBoolean("fromTaxiSide", this.fromTaxiSide)
      return __result
    }
  }

  companion object {
    /**
     * The return type is the NavDirections interface, so the private class stays hidden. These
     * defaults must match the data class defaults, because the arguments are passed by position.
     */
    fun actionToTAndCDetailFragment(
      promoCodeData: Feature? = null,
      cartPromo: Promotion? = null,
      viewOnly: Boolean = false
    ): NavDirections = ActionToTAndCDetailFragment(promoCodeData, cartPromo, viewOnly)

    /**
     * The arguments go into the constructor by position in the same order, so reordering either
     * parameter list without the other would swap the two Boolean flags.
     */
    fun actionBannerDetailsFragmentToOrderMenuFragment(
      orderInfo: OrderInfo,
      fromDealDetails: Boolean = false,
      fromTaxiSide: Boolean = false,
      position: Int = 0
    ): NavDirections = ActionBannerDetailsFragmentToOrderMenuFragment(orderInfo, fromDealDetails,
        fromTaxiSide, position)

    /**
     * Same shape as actionGlobalOrderStatusFragment further down, but it builds this screen's own
     * action id instead of calling MarketplaceDirectionsFactory.
     */
    fun actionBannerDetailsFragmentToOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false
    ): NavDirections = ActionBannerDetailsFragmentToOrderStatusFragment(status, merchantName,
        orderDetails, id, fromTaxiSide)

    /**
     * From here on, each function passes its arguments through unchanged to
     * MarketplaceDirectionsFactory. This class adds no keys and no checks of its own to
     * those actions.
     */
    fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink, key)

    fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * The two flags are handed on in the same order they are declared, fromTaxiSide then
     * fromCartBubble.
     */
    fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

    fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * The default for merchantId and rowTitle is a two-character string made of two double-quote
     * characters, not an empty string. A caller that omits them therefore sends those two
     * characters on.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId, merchantName, view,
        isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * Same parameters and defaults as actionGlobalMerchantDetailFragment; only the factory
     * function it calls is different.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId, merchantName, view,
        isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * category is the only required parameter. lat and lng are passed on as strings, and no
     * parsing or range check is done here.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category, merchantName,
        merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * This mirrors actionGlobalMerchantListingFragment parameter for parameter and calls the
     * factory's Cross variant.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category, merchantName,
        merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? =
        null): NavDirections = MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is required while id may be null. The three functions that follow take the same three
     * parameters and differ only in which factory function they call.
     */
    fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)

    fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName,
        orderDetails, id, fromTaxiSide)

    /**
     * Every parameter is optional here, so a call with no arguments passes four nulls on to the
     * factory.
     */
    fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route, id, userId)

    fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation, route, id, userId)

    /**
     * showcase is non-null, which differs from the nullable promoCodeData field in
     * ActionToTAndCDetailFragment, even though both have the type Feature.
     */
    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * This takes the same nine parameters, with the same quote-character defaults, as
     * actionGlobalMerchantDetailFragment, and passes them on in the same order.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view,
        isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)
  }
}
