/*
 * Creates NavDirections objects for navigating away from the reservation details screen. Three
 * private data classes hold the arguments for actions that belong only to this screen. Each time a
 * caller reads one of their arguments properties, the class packs its fields into a new Bundle
 * under fixed string keys. All other companion functions pass their parameters unchanged to the
 * shared graph factory imported as MarketplaceDirectionsFactory. Callers can only get instances
 * through the companion, then hand them to a NavController, which reads actionId and arguments
 * together.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.BookingInfo
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import java.io.Serializable
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory
import com.ralrivio.marketplace.R.id as ResourceIds

/**
 * The private constructor means the class is never instantiated, so it serves only as a holder for
 * its companion functions.
 */
class ReservationDetailsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same bookingInfo and fromEvSide compare equal, and
   * fromEvSide is false unless the caller sets it.
   */
  private data class ActionReservationDetailsFragmentToBookTableFragment(
    val bookingInfo: BookingInfo,
    val fromEvSide: Boolean = false
  ) : NavDirections {
    /**
     * This id comes from the R.id resources and must name an action defined in the navigation
     * graph, or navigating with it fails.
     */
    override val actionId: Int = ResourceIds.actionReservationDetailsFragmentToBookTableFragment

    /**
     * The cast is written against a generic interface, so the compiler cannot prove it succeeds;
     * at run time it executes only inside the branch whose class check passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments, so changing one returned bundle
        // never affects later reads.
        val result = Bundle()
        // The check runs on the declared class, not on the instance, and Parcelable is tested
        // first, so a type implementing both interfaces is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(BookingInfo::class.java)) {
          result.putParcelable("bookingInfo", this.bookingInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingInfo::class.java)) {
          result.putSerializable("bookingInfo", this.bookingInfo as Serializable)
        } else {
          // If BookingInfo implements neither interface, every read of arguments throws, so the
          // navigation call fails at run time rather than at compile time.
          throw UnsupportedOperationException(BookingInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The keys "bookingInfo" and "fromEvSide" are the names under which the receiving screen
        // finds these values in the bundle.
        result.putBoolean("fromEvSide", this.fromEvSide)
        return result
      }
  }

  /**
   * This follows the same packing pattern as the booking action, but with a single
   * MerchantDirection argument and no flag.
   */
  private data class ActionReservationDetailsFragmentToMerchantDirectionFragment(
    val merchant: MerchantDirection
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionReservationDetailsFragmentToMerchantDirectionFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // As with BookingInfo, Parcelable is tried before Serializable, and the exception below
        // fires on every read if neither matches.
        if (Parcelable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
          result.putParcelable("merchant", this.merchant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
          result.putSerializable("merchant", this.merchant as Serializable)
        } else {
          throw UnsupportedOperationException(MerchantDirection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Only orderID is non-null; the promo code, merchant id and merchant name may each be null.
   */
  private data class ActionReservationDetailsFragmentToOrderHistoryReportBottomSheetFragment(
    val orderID: String,
    val promoCode: String?,
    val merchantID: String?,
    val merchantName: String?
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionReservationDetailsFragmentToOrderHistoryReportBottomSheetFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Bundle.putString accepts null, so a null promoCode, merchantID or merchantName is still
        // stored with its key present and a null value.
        result.putString("orderID", this.orderID)
        result.putString("promoCode", this.promoCode)
        result.putString("merchantID", this.merchantID)
        result.putString("merchantName", this.merchantName)
        return result
      }
  }

  /**
   * Apart from the last three functions, each member only forwards to MarketplaceDirectionsFactory
   * with the same arguments in the same order.
   */
  companion object {
    /**
     * The defaults for merchantId and rowTitle are a two-character string made of quote marks, not
     * an empty string; position defaults to 0 and every flag to false.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * This takes the same parameters and defaults as actionGlobalMerchantDetailFragment, but calls
     * the factory's Cross function, so it may resolve to a different action id.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * Only category is required; the location fields lat and lng are passed as strings, and each
     * optional value defaults to null or false.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * Both flags default to false, so a call with no arguments gives the plain cart action.
     */
    fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    /**
     * This forwards to the factory's Cross variant, while the function further down forwards to
     * the non-Cross one.
     */
    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Both the deeplink merchant id and the MarketplaceKey are optional and default to null.
     */
    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink,
        key)

    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    /**
     * The search mode is required and has no default.
     */
    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * This forwards an action declared for the book table screen, so it is reachable from this
     * class as well.
     */
    fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey?
        = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    /**
     * All four parameters are nullable and default to null, so a call with no arguments is
     * allowed.
     */
    fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    /**
     * Its parameters and defaults match the global merchant detail actions, including the
     * quote-mark string defaults for merchantId and rowTitle.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * The nearby merchant parameters are required.
     */
    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    fun actionGlobalMerchantListingFragment(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      lng: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * Only status is required; orderDetails, id and merchantName default to null, and fromTaxiSide
     * to false.
     */
    fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status,
        merchantName, orderDetails, id, fromTaxiSide)

    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    /**
     * This matches the OutFood reservation action in its parameters but calls a separately named
     * factory function.
     */
    fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)

    /**
     * The four order details functions share the parameters route, id and isFromTaxi; they differ
     * only in which factory function they call, and route is always required.
     */
    fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id,
        isFromTaxi)

    fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route,
        id, isFromTaxi)

    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    /**
     * This is the non-Cross counterpart of actionGlobalCartFragmentCross, with the same false
     * defaults.
     */
    fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

    /**
     * This is a local action, so it builds the private data class instead of calling the factory;
     * fromEvSide defaults to false.
     */
    fun actionReservationDetailsFragmentToBookTableFragment(bookingInfo: BookingInfo, fromEvSide: Boolean
        = false): NavDirections =
        ActionReservationDetailsFragmentToBookTableFragment(bookingInfo, fromEvSide)

    /**
     * The result packs the merchant under the "merchant" key when its arguments are read.
     */
    fun actionReservationDetailsFragmentToMerchantDirectionFragment(merchant: MerchantDirection):
        NavDirections = ActionReservationDetailsFragmentToMerchantDirectionFragment(merchant)

    /**
     * The three nullable parameters have no defaults, so every caller must pass them explicitly,
     * even when the value is null.
     */
    fun actionReservationDetailsFragmentToOrderHistoryReportBottomSheetFragment(
      orderID: String,
      promoCode: String?,
      merchantID: String?,
      merchantName: String?
    ): NavDirections = ActionReservationDetailsFragmentToOrderHistoryReportBottomSheetFragment(orderID,
        promoCode, merchantID, merchantName)
  }
}
