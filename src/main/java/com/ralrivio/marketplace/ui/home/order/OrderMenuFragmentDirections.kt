/*
 * Builds navigation actions that the order menu screen hands to the Navigation component. Two
 * actions, to the menu order bottom sheet and to the cart, are defined here as private data
 * classes that implement NavDirections and pack their constructor values into a Bundle. Every
 * other action is a companion function that forwards its arguments, in the same order, to the
 * aliased graph-level directions factory and returns whatever that produces. Callers only ever
 * receive NavDirections values from the companion object, then pass them to a NavController, which
 * reads actionId and arguments from them.
 */
package com.ralrivio.marketplace.ui.home.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import java.io.Serializable
import com.ralrivio.marketplace.R.id as ActionIds
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory

/**
 * The constructor is private and nothing here creates an instance, so the class acts only as a
 * namespace for its companion functions.
 */
class OrderMenuFragmentDirections private constructor() {
  /**
   * Holds the item, restaurant name and merchant id for the bottom sheet action; as a data class,
   * equality and hashCode use only these three constructor values, not actionId declared in the
   * body.
   */
  private data class ActionToMenuOrderBottomSheetFragment(
    public val menuItem: MarketPlaceMenu,
    public val restaurantName: String,
    public val merchantID: String
  ) : NavDirections {
    /**
     * Resolved through the R.id alias once per instance, when the object is constructed; the
     * navigation graph must define an action with this id reachable from the current destination,
     * or navigating with it fails at runtime.
     */
    public override val actionId: Int = ActionIds.actionToMenuOrderBottomSheetFragment

    /**
     * A custom getter with no backing field, so every read builds and returns a new Bundle from
     * the current property values.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The menu item is stored as Parcelable when possible, otherwise as Serializable
        if (Parcelable::class.java.isAssignableFrom(MarketPlaceMenu::class.java)) {
          // The check runs on the declared class MarketPlaceMenu through reflection, not on the
          // runtime object, so the branch taken is the same for every instance; when the class
          // implements Parcelable the cast cannot fail.
          result.putParcelable("menuItem", this.menuItem as Parcelable)
        } else {
          // Reached only when MarketPlaceMenu is not Parcelable; Serializable is the sole fallback
          // this getter accepts.
          if (!Serializable::class.java.isAssignableFrom(MarketPlaceMenu::class.java)) {
            // Thrown lazily, when arguments is read during navigation, not when the action object
            // is constructed, so a type that is neither Parcelable nor Serializable compiles and
            // constructs fine but fails at the navigate call.
            throw UnsupportedOperationException(MarketPlaceMenu::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          // Serializable is the slower path to write and read, but it carries the same value under
          // the same key, so the receiving screen reads menuItem the same way in either branch.
          result.putSerializable("menuItem", this.menuItem as Serializable)
        }
        // The bundle keys must match the argument names the destination reads; renaming a key here
        // without the matching change on the receiving side leaves that argument missing there.
        result.putString("restaurantName", this.restaurantName)
        // The key uses the capital-ID spelling of the constructor parameter, unlike merchantId in
        // the companion functions further down, so both sides must agree on this exact casing.
        result.putString("merchantID", this.merchantID)
        // The bundle always holds exactly three entries, because none of the values is nullable
        // and none is skipped.
        return result
      }
  }

  /**
   * Both flags default to false, so actionToCartFragment() with no arguments describes opening the
   * cart with neither flag set.
   */
  private data class ActionToCartFragment(
    public val fromTaxiSide: Boolean = false,
    public val fromCartBubble: Boolean = false
  ) : NavDirections {
    /**
     * Like the bottom sheet action, this id comes from the generated resource ids and is fixed for
     * every instance.
     */
    public override val actionId: Int = ActionIds.actionToCartFragment

    public override val arguments: Bundle
      get() {
        // Each read of arguments starts from an empty bundle, so no state carries over between
        // navigations that reuse the same action object.
        val result = Bundle()
        // Both booleans are written even when false, so the destination always finds an explicit
        // value rather than relying on its own default.
        result.putBoolean("fromTaxiSide", this.fromTaxiSide)
        // Written under a key that matches the property name, which is the name the cart
        // destination must read it back by.
        result.putBoolean("fromCartBubble", this.fromCartBubble)
        // For example, actionToCartFragment(fromCartBubble = true) yields a bundle with
        // fromTaxiSide false and fromCartBubble true.
        return result
      }
  }

  /**
   * The first two functions wrap the local private classes and return them typed as NavDirections,
   * so callers cannot read their fields back; all the rest delegate to the graph-level factory
   * unchanged. Default argument values are evaluated in these functions, so a Kotlin caller that
   * omits an argument gets the default written here, not any default declared in the delegated
   * factory. The merchant detail variants default merchantId and rowTitle to a two-character
   * string of double-quote marks, not to an empty string, and pass it through as is. Functions
   * with Cross or OutFood in their names take the same parameters as their plain counterparts and
   * differ only in which factory function they call.
   */
  public companion object {
    /**
     * Function to get action to menu order bottom sheet
     */
    public fun actionToMenuOrderBottomSheetFragment(
      menuItem: MarketPlaceMenu,
      restaurantName: String,
      merchantID: String
    ): NavDirections = ActionToMenuOrderBottomSheetFragment(menuItem, restaurantName, merchantID)

    /**
     * Function to get action to cart fragment
     */
    public fun actionToCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false):
        NavDirections = ActionToCartFragment(fromTaxiSide, fromCartBubble)

    /**
     * Function to navigate to main home fragment
     */
    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey?
        = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * Function to navigate to order details fragment
     */
    public fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(
        route, id, isFromTaxi)

    /**
     * Function to navigate to order details fragment with home in the backstack
     */
    public fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id,
        isFromTaxi)

    /**
     * Function to navigate to main cart
     */
    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,
        fromCartBubble)

    /**
     * Function to navigate to taxi home fragment
     */
    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * Function to navigate to main shop detail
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
    ): NavDirections = MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId,
        merchantName,
        view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * Function to navigate to merchant listing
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

    /**
     * Function to navigate to merchant listing
     */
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
     * Function to navigate to showcase details
     */
    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    /**
     * Function to navigate to merchant direction
     */
    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    /**
     * Function to navigate to main cart
     */
    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    /**
     * Function to navigate to merchant direction
     */
    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections
        =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Function to navigate to order details fragment
     */
    public fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id,
        isFromTaxi)

    /**
     * Function to navigate to shop details fragment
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    /**
     * Function to navigate to showcase listing fragment
     */
    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    /**
     * Function to navigate to order status fragment
     */
    public fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status,
        merchantName, orderDetails, id, fromTaxiSide)

    /**
     * Function to navigate to shop details fragment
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
      fromEVSide: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    /**
     * Function to navigate to reservation details
     */
    public fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    /**
     * Function to navigate from book a table to main home fragment
     */
    public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null, key:
        MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * Function to navigate to book a table success page
     */
    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * Function to navigate to order details fragment with merchant details in the backstack
     */
    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route, id,
        isFromTaxi)

    /**
     * Function to navigate to shop unavailable fragment
     */
    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    /**
     * Function to navigate to merchant search
     */
    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    /**
     * Function to navigate to filtered results fragment
     */
    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * Function to navigate to reservation details
     */
    public fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)
  }
}
