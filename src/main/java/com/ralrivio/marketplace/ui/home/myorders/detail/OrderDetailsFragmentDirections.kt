/*
 * Builds the navigation actions that leave the order details screen, each returned as a
 * NavDirections pairing an action id with a Bundle of arguments. Four actions are local: their
 * companion functions wrap the arguments in private data classes whose arguments getter writes
 * them into a fresh Bundle under fixed keys. Every other companion function forwards its
 * arguments, in the same order, to the matching function on MarketplaceDirectionsFactory. Callers
 * pass the result to a NavController, which reads actionId and arguments.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import java.io.Serializable
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory

/**
 * The private constructor means no instance can exist, so the companion functions are the only way
 * in.
 */
class OrderDetailsFragmentDirections private constructor() {
  /**
   * Being private, this class is only reachable through
   * actionOrderDetailsToOrderHistoryReportBottomSheetFragment. As a data class, two instances with
   * equal fields compare equal.
   */
  private data class ActionOrderDetailsToOrderHistoryReportBottomSheetFragment(
    public val orderID: String,
    public val promoCode: String?,
    public val merchantID: String?,
    public val merchantName: String?
  ) : NavDirections {
    /**
     * This resource id has to name an action declared from the order details destination in the
     * navigation graph, or navigating with it fails at runtime.
     */
    override public val actionId: Int = R.id.action_orderDetails_to_orderHistoryReportBottomSheetFragment

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on every read of arguments, so changing the returned Bundle never
        // affects this object or later reads.
        val result = Bundle()
        // The keys are fixed strings that the receiving screen must read back unchanged. Nullable
        // values such as promoCode are still written, so a null still leaves its key present in
        // the Bundle.
        result.putString("orderID", this.orderID)
        result.putString("promoCode", this.promoCode)
        result.putString("merchantID", this.merchantID)
        result.putString("merchantName", this.merchantName)
        return result
      }
  }

  /**
   * This class carries one non-null MerchantDirection. How that value is stored is decided only
   * when arguments is read, not when the object is built.
   */
  private data class ActionOrderDetailsFragmentToMerchantDirectionFragment(
    public val merchant: MerchantDirection
  ) : NavDirections {
    override public val actionId: Int = R.id.action_orderDetailsFragment_to_merchantDirectionFragment

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check runs by reflection on the declared class, not on the runtime object, and
        // Parcelable is tried first. A type implementing both interfaces is therefore stored with
        // putParcelable, and the cast that follows cannot fail.
        if (Parcelable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
          result.putParcelable("merchant", this.merchant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
          result.putSerializable("merchant", this.merchant as Serializable)
        } else {
          // If MerchantDirection implements neither interface, this throws on every read of
          // arguments. Building the directions object still succeeds, so the failure shows up only
          // at navigation time.
          throw UnsupportedOperationException(MerchantDirection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Both fields default to null, so this action can be created with no arguments at all.
   */
  private data class ActionOrderDetailsFragmentToMpHomeFragment(
    public val merchantIdDeeplink: String? = null,
    public val key: MarketplaceKey? = null
  ) : NavDirections {
    override public val actionId: Int = R.id.action_orderDetailsFragment_to_mpHomeFragment

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("merchant_id_deeplink", this.merchantIdDeeplink)
        // Unlike the merchant action, this chain has no else branch. If MarketplaceKey implemented
        // neither interface, the "key" entry would simply be left out. The nullable casts let a
        // null key be stored as a null entry.
        if (Parcelable::class.java.isAssignableFrom(MarketplaceKey::class.java)) {
          result.putParcelable("key", this.key as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MarketplaceKey::class.java)) {
          result.putSerializable("key", this.key as Serializable?)
        }
        return result
      }
  }

  /**
   * Only status is required. For example, actionOrderDetailsFragmentToOrderStatusFragment("s")
   * yields status "s", null merchantName, orderDetails and id, and fromTaxiSide false.
   */
  private data class ActionOrderDetailsFragmentToOrderStatusFragment(
    public val status: String,
    public val merchantName: String? = null,
    public val orderDetails: OrderDetails? = null,
    public val id: String? = null,
    public val fromTaxiSide: Boolean = false
  ) : NavDirections {
    override public val actionId: Int = R.id.action_orderDetailsFragment_to_orderStatusFragment

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("status", this.status)
        result.putString("merchantName", this.merchantName)
        // This uses the same Parcelable-then-Serializable order as the other branches. A null
        // orderDetails goes through the nullable cast and is written as a null entry.
        if (Parcelable::class.java.isAssignableFrom(OrderDetails::class.java)) {
          result.putParcelable("orderDetails", this.orderDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderDetails::class.java)) {
          result.putSerializable("orderDetails", this.orderDetails as Serializable?)
        }
        result.putString("id", this.id)
        // The Boolean is always written, so with the default the key holds false rather than being
        // absent.
        result.putBoolean("fromTaxiSide", this.fromTaxiSide)
        return result
      }
  }

  /**
   * The first four functions build the local action classes defined above. All the others return
   * whatever MarketplaceDirectionsFactory builds for the same arguments.
   */
  public companion object {
    /**
     * Here promoCode, merchantID and merchantName have no defaults and must be passed explicitly,
     * even when null.
     */
    public fun actionOrderDetailsToOrderHistoryReportBottomSheetFragment(
      orderID: String,
      promoCode: String?,
      merchantID: String?,
      merchantName: String?
    ): NavDirections = ActionOrderDetailsToOrderHistoryReportBottomSheetFragment(orderID, promoCode,
        merchantID, merchantName)

    /**
     * The returned value is typed as NavDirections, so callers cannot see or build the private
     * class directly.
     */
    public fun actionOrderDetailsFragmentToMerchantDirectionFragment(merchant: MerchantDirection):
        NavDirections = ActionOrderDetailsFragmentToMerchantDirectionFragment(merchant)

    /**
     * Note the difference from actionGlobalMpHomeFragment further down: this builds the local
     * action with its own action id, while that one forwards to MarketplaceDirectionsFactory.
     */
    public fun actionOrderDetailsFragmentToMpHomeFragment(
      merchantIdDeeplink: String? = null,
      key: MarketplaceKey? = null
    ): NavDirections = ActionOrderDetailsFragmentToMpHomeFragment(merchantIdDeeplink, key)

    /**
     * The defaults here match those on the private class, so leaving an argument out gives the
     * same Bundle as passing the default explicitly.
     */
    public fun actionOrderDetailsFragmentToOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false
    ): NavDirections = ActionOrderDetailsFragmentToOrderStatusFragment(status, merchantName,
        orderDetails, id, fromTaxiSide)

    /**
     * This and the remaining functions only forward. Their action ids and argument keys come from
     * MarketplaceDirectionsFactory, not from this class.
     */
    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,
        fromCartBubble)

    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean
        = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * The defaults are repeated from the factory signature. The nine arguments are passed on
     * positionally, so their order must match the factory function exactly.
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
      fromEVSide: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    public fun actionGlobalMerchantDetailFragmentCross(
      merchantId: String = "\"\"",
      merchantName: String? = null,
      view: String? = null,
      isFromListing: Boolean = false,
      isFromNotification: Boolean = false,
      position: Int = 0,
      rowTitle: String = "\"\"",
      fromTaxiSide: Boolean = false,
      fromEVSide: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Only category is required. The coordinates are passed on as nullable strings, not numbers.
     */
    public fun actionGlobalMerchantListingFragment(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    public fun actionGlobalMerchantListingFragmentCross(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * searchData is passed through unchanged as a SearchMode.
     */
    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key:
        MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * The four order details functions share the parameters route, id and isFromTaxi. They differ
     * only in which factory function builds the directions.
     */
    public fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id,
        isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route,
        id, isFromTaxi)

    /**
     * This has the same parameters and defaults as
     * actionOrderDetailsFragmentToOrderStatusFragment, but the action id and Bundle come from the
     * factory version instead.
     */
    public fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status,
        merchantName, orderDetails, id, fromTaxiSide)

    /**
     * Every parameter is nullable and defaults to null, so callers may pass only the ones they
     * have.
     */
    public fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)

    public fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    /**
     * The Feature value is forwarded as given, and any Parcelable or Serializable handling happens
     * inside the factory.
     */
    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * This takes the same nine parameters, in the same order, as
     * actionGlobalMerchantDetailFragment, but forwards to actionMerchantDetailSingle.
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
      fromEVSide: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    /**
     * This is exposed here even though its name refers to another source screen. It only forwards
     * the two nullable arguments.
     */
    public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key:
        MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * Like actionGlobalMerchantUnavailableFragment and the taxi home action, this takes no
     * arguments and returns the factory's directions directly.
     */
    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()
  }
}
