/*
 * Builds the navigation requests that the marketplace home screen hands to the Navigation
 * component. Each request pairs an action id from the resource ids with a Bundle of named
 * arguments. Callers reach them only through the companion functions, which return the
 * NavDirections interface. The private data classes behind those functions hold the argument
 * values and pack them into a new Bundle whenever arguments is read. Actions with no arguments use
 * ActionOnlyNavDirections, and the global actions plus two others forward their parameters
 * unchanged to the graph-level factory imported as MarketplaceDirectionsFactory; the Bundle keys
 * written here are the names the destination screens read back, so a key, type or default changed
 * on one side must match the other.
 */
package com.ralrivio.marketplace.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import java.io.Serializable
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory
import com.ralrivio.marketplace.R.id as NavActionIds

/**
 * The private constructor leaves the companion object as the only way in, so no instance of the
 * outer class is made.
 */
class HomeFragmentDirections private constructor() {
  /**
   * As a data class, two directions built with the same nine values are equal and hash alike. The
   * merchantId and rowTitle defaults are the two-character text made of two double-quote
   * characters, not an empty string, so a caller that omits them sends those two characters.
   */
  private data class ActionMpHomeFragmentToMerchantDetailsFragment(
    val merchantId: String = "\"\"",
    val merchantName: String? = null,
    val view: String? = null,
    val isFromListing: Boolean = false,
    val isFromNotification: Boolean = false,
    val position: Int = 0,
    val rowTitle: String = "\"\"",
    val fromTaxiSide: Boolean = false,
    val fromEVSide: Boolean = false
  ) : NavDirections {
    /**
     * Set for each instance from the resource id when the direction is built; NavController uses
     * it to pick the action in the graph.
     */
    override val actionId: Int = NavActionIds.actionMpHomeFragmentToMerchantDetailsFragment

    /**
     * This getter has no backing field, so every read builds a new Bundle from the current values,
     * and changes to one returned Bundle never reach the next.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Keys here are merchant_id and merchant_name in snake case, while the listing direction
        // writes merchantName and merchantID. Each destination reads its own spelling, so a key
        // renamed here must also be renamed where it is read.
        result.putString("merchant_id", this.merchantId)
        // A null name or view is stored as a null entry under its key, so the key is still present
        // in the Bundle.
        result.putString("merchant_name", this.merchantName)
        result.putString("view", this.view)
        result.putBoolean("isFromListing", this.isFromListing)
        result.putBoolean("isFromNotification", this.isFromNotification)
        result.putInt("position", this.position)
        result.putString("rowTitle", this.rowTitle)
        result.putBoolean("fromTaxiSide", this.fromTaxiSide)
        result.putBoolean("fromEVSide", this.fromEVSide)
        return result
      }
  }

  /**
   * Wraps the single SearchMode value for the search screen. It has no default, so the caller must
   * always supply it.
   */
  private data class ActionMpHomeFragmentToMerchantSearchFragment(
    val searchData: SearchMode
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMpHomeFragmentToMerchantSearchFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class SearchMode, not on the runtime object. Parcelable
        // is tried first, so a type that implements both interfaces is always written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(SearchMode::class.java)) {
          result.putParcelable("searchData", this.searchData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchMode::class.java)) {
          result.putSerializable("searchData", this.searchData as Serializable)
        } else {
          // This is thrown when arguments is read, which happens as NavController navigates with
          // this direction, not when the direction is built. A type lacking both interfaces
          // therefore only fails at that later point.
          throw UnsupportedOperationException(SearchMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * category is the only required value. The coordinates travel as the strings lat and long, not
   * as numbers, and a null in any optional string is written as a null entry.
   */
  private data class ActionMpHomeFragmentToMerchantListingFragment(
    val category: MerchantListingCategory,
    val merchantName: String? = null,
    val merchantID: String? = null,
    val lat: String? = null,
    val long: String? = null,
    val isFromTaxi: Boolean = false,
    val isFromEV: Boolean = false,
    val selectedLocation: String? = null
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMpHomeFragmentToMerchantListingFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same dispatch as the search direction: Parcelable first, then Serializable, otherwise an
        // exception when the Bundle is built.
        if (Parcelable::class.java.isAssignableFrom(MerchantListingCategory::class.java)) {
          result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MerchantListingCategory::class.java)) {
          result.putSerializable("category", this.category as Serializable)
        } else {
          throw UnsupportedOperationException(MerchantListingCategory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the merchant details direction, these keys are camel case: merchantName, and
        // merchantID with a capital ID.
        result.putString("merchantName", this.merchantName)
        result.putString("merchantID", this.merchantID)
        result.putString("lat", this.lat)
        result.putString("long", this.long)
        result.putBoolean("isFromTaxi", this.isFromTaxi)
        result.putBoolean("isFromEV", this.isFromEV)
        result.putString("selectedLocation", this.selectedLocation)
        return result
      }
  }

  /**
   * forType travels here as a plain String, whereas the location search direction sends a ForType
   * object under the same key name, forType.
   */
  private data class ActionMpHomeFragmentToFiltersFragment(
    val forType: String
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMpHomeFragmentToFiltersFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("forType", this.forType)
        return result
      }
  }

  /**
   * userId defaults to null, so a call with no argument still writes the userId key holding null.
   */
  private data class ActionMpHomeFragmentToMyOrdersFragment(
    val userId: String? = null
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMpHomeFragmentToMyOrdersFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userId", this.userId)
        return result
      }
  }

  /**
   * The banner Feature is required and goes through the same Parcelable, Serializable or exception
   * dispatch as the other object arguments.
   */
  private data class ActionMpHomeFragmentToBannerDetailsFragment(
    val banner: Feature
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMpHomeFragmentToBannerDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
          result.putParcelable("banner", this.banner as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
          result.putSerializable("banner", this.banner as Serializable)
        } else {
          throw UnsupportedOperationException(Feature::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Both flags default to false, so a bare call yields a Bundle with fromTaxiSide and
   * fromCartBubble both false.
   */
  private data class ActionMpHomeFragmentToCartFragment(
    val fromTaxiSide: Boolean = false,
    val fromCartBubble: Boolean = false
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMpHomeFragmentToCartFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromTaxiSide", this.fromTaxiSide)
        result.putBoolean("fromCartBubble", this.fromCartBubble)
        return result
      }
  }

  /**
   * Only status is required. orderDetails may be null, which is why the casts below use nullable
   * target types.
   */
  private data class ActionMpHomeFragmentToOrderStatusFragment(
    val status: String,
    val merchantName: String? = null,
    val orderDetails: OrderDetails? = null,
    val id: String? = null,
    val fromTaxiSide: Boolean = false
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMpHomeFragmentToOrderStatusFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("status", this.status)
        result.putString("merchantName", this.merchantName)
        // When orderDetails is null, the cast to Parcelable? succeeds and the orderDetails key
        // holds null.
        if (Parcelable::class.java.isAssignableFrom(OrderDetails::class.java)) {
          result.putParcelable("orderDetails", this.orderDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderDetails::class.java)) {
          result.putSerializable("orderDetails", this.orderDetails as Serializable?)
        }
        // With all defaults the Bundle holds the given status, a null name, null details, a null
        // id and false for fromTaxiSide.
        result.putString("id", this.id)
        result.putBoolean("fromTaxiSide", this.fromTaxiSide)
        return result
      }
  }

  /**
   * orderInfo is required and dispatched like the other objects. position defaults to 0 and is
   * stored as an Int, as in the merchant details direction.
   */
  private data class ActionMpHomeFragmentToOrderMenuFragment(
    val orderInfo: OrderInfo,
    val fromDealDetails: Boolean = false,
    val fromTaxiSide: Boolean = false,
    val position: Int = 0
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMpHomeFragmentToOrderMenuFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OrderInfo::class.java)) {
          result.putParcelable("orderInfo", this.orderInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderInfo::class.java)) {
          result.putSerializable("orderInfo", this.orderInfo as Serializable)
        } else {
          throw UnsupportedOperationException(OrderInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromDealDetails", this.fromDealDetails)
        result.putBoolean("fromTaxiSide", this.fromTaxiSide)
        result.putInt("position", this.position)
        return result
      }
  }

  /**
   * The default ForType.TakeAway appears both here and in the companion factory, so leaving the
   * argument out at either level gives the same value.
   */
  private data class ActionMpHomeFragmentToLocationSearchBottomSheetFragment(
    val forType: ForType = ForType.TakeAway
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMpHomeFragmentToLocationSearchBottomSheetFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable on the declared ForType class.
        if (Parcelable::class.java.isAssignableFrom(ForType::class.java)) {
          result.putParcelable("forType", this.forType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ForType::class.java)) {
          result.putSerializable("forType", this.forType as Serializable)
        }
        return result
      }
  }

  /**
   * The public entry points. The first group creates this screen's own directions, and the rest
   * return whatever the graph-level factory builds, so either way the caller sees only
   * NavDirections.
   */
  companion object {
    /**
     * The parameters mirror the data class one to one and are passed by position, so adding or
     * reordering a field means changing both lists together.
     */
    fun actionMpHomeFragmentToMerchantDetailsFragment(
      merchantId: String = "\"\"",
      merchantName: String? = null,
      view: String? = null,
      isFromListing: Boolean = false,
      isFromNotification: Boolean = false,
      position: Int = 0,
      rowTitle: String = "\"\"",
      fromTaxiSide: Boolean = false,
      fromEVSide: Boolean = false
    ): NavDirections = ActionMpHomeFragmentToMerchantDetailsFragment(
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

    /**
     * ActionOnlyNavDirections carries just the action id and an empty Bundle, so the deal detail
     * screen receives no arguments from here.
     */
    fun actionMpHomeFragmentToDealDetailFragment(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionMpHomeFragmentToDealDetailFragment)

    /**
     * searchData has no default, matching the data class.
     */
    fun actionMpHomeFragmentToMerchantSearchFragment(searchData: SearchMode): NavDirections =
        ActionMpHomeFragmentToMerchantSearchFragment(searchData)

    fun actionMpHomeFragmentToMerchantListingFragment(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      long: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null
    ): NavDirections = ActionMpHomeFragmentToMerchantListingFragment(
        category,
        merchantName,
        merchantID,
        lat,
        long, 
        isFromTaxi, 
        isFromEV, 
        selectedLocation
    )

    /**
     * Another action without arguments: only the favourites action id is sent.
     */
    fun actionMpHomeFragmentToFavouritesFragment(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionMpHomeFragmentToFavouritesFragment)

    fun actionMpHomeFragmentToFiltersFragment(forType: String): NavDirections =
        ActionMpHomeFragmentToFiltersFragment(forType)

    /**
     * A call with no argument still produces a direction whose Bundle maps userId to null.
     */
    fun actionMpHomeFragmentToMyOrdersFragment(userId: String? = null): NavDirections =
        ActionMpHomeFragmentToMyOrdersFragment(userId)

    fun actionMpHomeFragmentToBannerDetailsFragment(banner: Feature): NavDirections =
        ActionMpHomeFragmentToBannerDetailsFragment(banner)

    /**
     * The defaults are repeated here because both values are always passed explicitly to the data
     * class.
     */
    fun actionMpHomeFragmentToCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = ActionMpHomeFragmentToCartFragment(fromTaxiSide, fromCartBubble)

    /**
     * Same shape as actionGlobalOrderStatusFragment further down, but this one uses the home
     * screen's own action id, while the global one is built by the graph-level factory.
     */
    fun actionMpHomeFragmentToOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false
    ): NavDirections = ActionMpHomeFragmentToOrderStatusFragment(status, merchantName, orderDetails,
        id, fromTaxiSide)

    fun actionMpHomeFragmentToShowcaseListingFragment(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionMpHomeFragmentToShowcaseListingFragment)

    /**
     * Points at an action whose id names a nested taxi graph; no arguments are attached.
     */
    fun actionMpHomeFragmentToTaxiNavGraph(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionMpHomeFragmentToTaxiNavGraph)

    /**
     * orderInfo must be supplied; the three trailing values fall back to false, false and 0.
     */
    fun actionMpHomeFragmentToOrderMenuFragment(
      orderInfo: OrderInfo,
      fromDealDetails: Boolean = false,
      fromTaxiSide: Boolean = false,
      position: Int = 0
    ): NavDirections = ActionMpHomeFragmentToOrderMenuFragment(orderInfo, fromDealDetails,
        fromTaxiSide, position)

    /**
     * The default ForType.TakeAway repeats the data class default.
     */
    fun actionMpHomeFragmentToLocationSearchBottomSheetFragment(forType: ForType =
        ForType.TakeAway): NavDirections =
        ActionMpHomeFragmentToLocationSearchBottomSheetFragment(forType)

    /**
     * From here on, every function forwards its parameters unchanged and in the same order to the
     * graph-level factory, so the argument packing and key names for these actions live in that
     * factory.
     */
    fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * Both parameters are nullable and default to null. The same pair is forwarded by
     * actionGlobalMpHomeFragment further down.
     */
    fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null):
        NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink, key)

    fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? = null):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is required, while id and isFromTaxi default to null and false. The four order-details
     * functions share this signature and differ only in which factory function they call.
     */
    fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName,
        orderDetails, id, fromTaxiSide)

    /**
     * Every parameter is optional, so a bare call forwards four nulls.
     */
    fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    /**
     * Takes the same eight parameters with the same defaults as the local listing action, but the
     * direction comes from the factory's cross function.
     */
    fun actionGlobalMerchantListingFragmentCross(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      long: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, long, isFromTaxi, isFromEV, selectedLocation)

    /**
     * The filter parameters object is required and passed straight through.
     */
    fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * Same nine parameters and quote-character defaults as the local merchant details action,
     * forwarded to the factory.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view,
        isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route,
        id, isFromTaxi)

    fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id,
        isFromTaxi)

    /**
     * Same parameter list and defaults as actionMerchantDetailSingle; only the factory function
     * called differs.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * searchData has no default, the same as the local search action.
     */
    fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    fun actionGlobalMerchantListingFragment(
      category: MerchantListingCategory,
      merchantName: String? = null,
      merchantID: String? = null,
      lat: String? = null,
      long: String? = null,
      isFromTaxi: Boolean = false,
      isFromEV: Boolean = false,
      selectedLocation: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
        merchantName, merchantID, lat, long, isFromTaxi, isFromEV, selectedLocation)

    /**
     * Every parameter is optional, the same as the out-food reservation function above.
     */
    fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)

    /**
     * The MerchantDirection argument is required and forwarded as is; the non-cross function
     * further down takes the same single argument.
     */
    fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Both flags default to false, matching the local cart action.
     */
    fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

    fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)

    fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    /**
     * The last merchant details function, with the same nine parameters forwarded in the same
     * order to the factory.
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
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)
  }
}
