/*
 * Builds the navigation requests used to leave the cart screen, each returned as a NavDirections
 * that a caller hands to the navigation controller. Actions local to the cart are private data
 * classes in this class; each one pairs a fixed action id with a Bundle that is rebuilt from its
 * fields every time `arguments` is read. Global actions are forwarded unchanged to the shared
 * graph's factory, imported here as MarketplaceDirectionsFactory, so callers need only this one
 * class. Object arguments are stored as Parcelable or Serializable, chosen at runtime by which of
 * these interfaces the declared class implements. The receiving screen must read back the same key
 * names written here.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import java.io.Serializable
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory

/**
 * Only the companion functions are meant to be used; the private constructor keeps the class from
 * being instantiated.
 */
public class CartFragmentDirections private constructor() {
  /**
   * Leads to the promo search screen; both strings are non-null and have no defaults, so callers
   * must always supply them.
   */
  private data class ActionCartFragmentToPromoSearchFragment(
    public val brand: String,
    public val merchantName: String
  ) : NavDirections {
    /**
     * The id comes from the generated R class and has to match an action declared in the
     * navigation graph, or navigating with it will fail.
     */
    public override val actionId: Int = R.id.actionCartFragmentToPromoSearchFragment

    /**
     * Each read allocates a new Bundle from the current field values, so later changes to the
     * caller's objects are not shared through an earlier Bundle.
     */
    public override val arguments: Bundle
      /**
       * Only silences the lint check on this getter; it does not change runtime behaviour.
       */
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("brand", this.brand)
        result.putString("merchantName", this.merchantName)
        return result
      }
  }

  /**
   * Every parameter has a default, so this action can be built with no arguments; the two objects
   * then go into the Bundle as null and viewOnly as false.
   */
  private data class ActionCartFragmentToPromoDetailFragment(
    public val promoCodeData: Feature? = null,
    public val cartPromo: Promotion? = null,
    public val viewOnly: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.actionCartFragmentToPromoDetailFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable. This branch has no else, so if Feature implemented neither interface the key
        // would simply be left out and no error would be raised.
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
          // The nullable cast keeps a null promoCodeData, and a null value is still written under
          // the key.
          result.putParcelable("promoCodeData", this.promoCodeData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
          result.putSerializable("promoCodeData", this.promoCodeData as Serializable?)
        }
        // Follows the same rule as promoCodeData: Parcelable is tried before Serializable, and
        // nothing is written if Promotion implements neither.
        if (Parcelable::class.java.isAssignableFrom(Promotion::class.java)) {
          result.putParcelable("cartPromo", this.cartPromo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Promotion::class.java)) {
          result.putSerializable("cartPromo", this.cartPromo as Serializable?)
        }
        // viewOnly is always written, even when it holds its default of false.
        result.putBoolean("viewOnly", this.viewOnly)
        return result
      }
  }

  /**
   * Opens the menu-order bottom sheet for a single menu item; all three arguments are required.
   */
  private data class ActionCartFragmentToMenuOrderBottomSheetFragment(
    public val menuItem: MarketPlaceMenu,
    public val restaurantName: String,
    public val merchantID: String
  ) : NavDirections {
    public override val actionId: Int = R.id.actionCartFragmentToMenuOrderBottomSheetFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // menuItem is non-null, and this branch has a throwing else, which makes it a required
        // object argument.
        if (Parcelable::class.java.isAssignableFrom(MarketPlaceMenu::class.java)) {
          result.putParcelable("menuItem", this.menuItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MarketPlaceMenu::class.java)) {
          result.putSerializable("menuItem", this.menuItem as Serializable)
        } else {
          // The exception is thrown when `arguments` is read, not when the object is built, so
          // construction succeeds and the failure shows up only at navigation time.
          throw UnsupportedOperationException(MarketPlaceMenu::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("restaurantName", this.restaurantName)
        result.putString("merchantID", this.merchantID)
        return result
      }
  }

  /**
   * Only status is required; merchantName, orderDetails and id default to null, and fromTaxiSide
   * defaults to false.
   */
  private data class ActionCartFragmentToOrderStatusFragment(
    public val status: String,
    public val merchantName: String? = null,
    public val orderDetails: OrderDetails? = null,
    public val id: String? = null,
    public val fromTaxiSide: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.actionCartFragmentToOrderStatusFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // status and merchantName are written with putString; a null merchantName is stored as
        // null rather than omitted.
        result.putString("status", this.status)
        result.putString("merchantName", this.merchantName)
        // orderDetails is optional, so like the promo objects there is no throwing else and a null
        // value is stored as is.
        if (Parcelable::class.java.isAssignableFrom(OrderDetails::class.java)) {
          result.putParcelable("orderDetails", this.orderDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderDetails::class.java)) {
          result.putSerializable("orderDetails", this.orderDetails as Serializable?)
        }
        // id is written even when null, so the destination finds the key present either way.
        result.putString("id", this.id)
        result.putBoolean("fromTaxiSide", this.fromTaxiSide)
        return result
      }
  }

  /**
   * orderInfo is required, and both flags and position have defaults; for example, passing only
   * orderInfo yields false, false and 0.
   */
  private data class ActionCartFragmentToOrderMenuFragment(
    public val orderInfo: OrderInfo,
    public val fromDealDetails: Boolean = false,
    public val fromTaxiSide: Boolean = false,
    public val position: Int = 0
  ) : NavDirections {
    public override val actionId: Int = R.id.actionCartFragmentToOrderMenuFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // orderInfo is non-null, so the throwing else applies if OrderInfo implements neither
        // interface.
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
        // position is stored as an Int and kept unchanged, with no range check.
        result.putInt("position", this.position)
        return result
      }
  }

  /**
   * isStreetHail and currentlySelectedPaymentDomain have no defaults and must always be given,
   * although the payment domain may be null.
   */
  private data class ActionCartFragmentToChoosePaymentFragment(
    public val isStreetHail: Boolean,
    public val currentlySelectedPaymentDomain: PaymentDomain?,
    public val isMarketPlace: Boolean = false,
    public val isFromNearByDropOff: Boolean = false,
    public val rootSourceScreen: String? = null,
    public val isAutoSelectDefaultCard: Boolean = true,
    public val filterCards: Array<String>? = null,
    public val customMoreInfoNote: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.actionCartFragmentToChoosePaymentFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putBoolean("isStreetHail", this.isStreetHail)
        // Whether this throws depends on the PaymentDomain class and not on the value. A null
        // value is still stored as long as the class is Parcelable or Serializable.
        if (Parcelable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
          result.putParcelable("currentlySelectedPaymentDomain",
              this.currentlySelectedPaymentDomain as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
          result.putSerializable("currentlySelectedPaymentDomain",
              this.currentlySelectedPaymentDomain as Serializable?)
        } else {
          throw UnsupportedOperationException(PaymentDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isMarketPlace", this.isMarketPlace)
        result.putBoolean("isFromNearByDropOff", this.isFromNearByDropOff)
        result.putString("rootSourceScreen", this.rootSourceScreen)
        // This is the only flag in the class whose default is true, so omitting it means
        // auto-selection is on.
        result.putBoolean("isAutoSelectDefaultCard", this.isAutoSelectDefaultCard)
        // filterCards may be null. Because it is an array, the data class's equals and hashCode
        // compare it by reference, so two instances with arrays of equal contents are not equal.
        result.putStringArray("filterCards", this.filterCards)
        // customMoreInfoNote is written last and may be null.
        result.putString("customMoreInfoNote", this.customMoreInfoNote)
        return result
      }
  }

  /**
   * Functions named for the cart build the private classes above. Every other function delegates
   * to the shared graph factory with the same arguments in the same order.
   */
  public companion object {
    /**
     * Forwards to the graph's book-table-to-home action, passing the optional deeplink merchant id
     * and key straight through.
     */
    public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * Each factory is declared to return NavDirections, so callers never depend on the private
     * concrete class.
     */
    public fun actionCartFragmentToPromoSearchFragment(brand: String, merchantName: String):
        NavDirections = ActionCartFragmentToPromoSearchFragment(brand, merchantName)

    /**
     * The defaults repeat the data class defaults, so omitted arguments give the same Bundle
     * either way.
     */
    public fun actionCartFragmentToPromoDetailFragment(promoCodeData: Feature? = null,
        cartPromo: Promotion? = null, viewOnly: Boolean = false): NavDirections =
        ActionCartFragmentToPromoDetailFragment(promoCodeData, cartPromo, viewOnly)

    /**
     * Building the direction never throws; any failure to store menuItem happens later, when
     * arguments is read.
     */
    public fun actionCartFragmentToMenuOrderBottomSheetFragment(menuItem: MarketPlaceMenu,
        restaurantName: String, merchantID: String): NavDirections =
        ActionCartFragmentToMenuOrderBottomSheetFragment(menuItem, restaurantName, merchantID)

    /**
     * Has the same parameters as actionGlobalOrderStatusFragment below, but uses this cart's own
     * action id rather than the graph-wide one.
     */
    public fun actionCartFragmentToOrderStatusFragment(status: String, merchantName: String? = null,
        orderDetails: OrderDetails? = null, id: String? = null, fromTaxiSide: Boolean = false):
        NavDirections = ActionCartFragmentToOrderStatusFragment(status, merchantName, orderDetails,
        id, fromTaxiSide)

    /**
     * orderInfo is the only required parameter; the three trailing ones are forwarded with their
     * defaults.
     */
    public fun actionCartFragmentToOrderMenuFragment(orderInfo: OrderInfo, fromDealDetails: Boolean =
        false, fromTaxiSide: Boolean = false, position: Int = 0): NavDirections =
        ActionCartFragmentToOrderMenuFragment(orderInfo, fromDealDetails, fromTaxiSide, position)

    /**
     * The eight parameters are passed positionally, so their order here must stay in step with the
     * data class constructor.
     */
    public fun actionCartFragmentToChoosePaymentFragment(isStreetHail: Boolean,
        currentlySelectedPaymentDomain: PaymentDomain?, isMarketPlace: Boolean = false,
        isFromNearByDropOff: Boolean = false, rootSourceScreen: String? = null,
        isAutoSelectDefaultCard: Boolean = true, filterCards: Array<String>? = null,
        customMoreInfoNote: String? = null): NavDirections =
        ActionCartFragmentToChoosePaymentFragment(isStreetHail, currentlySelectedPaymentDomain,
        isMarketPlace, isFromNearByDropOff, rootSourceScreen, isAutoSelectDefaultCard, filterCards,
        customMoreInfoNote)

    /**
     * Requires a non-null NearbyMerchantParameters and forwards it without change.
     */
    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
            NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * The default merchantId and rowTitle are the two-character text made of two double-quote
     * marks, and they are forwarded as is.
     */
    public
  fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"", merchantName: String? = null,
        view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false,
        position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId, merchantName,
        view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * Takes the same parameter list and defaults as actionGlobalMerchantDetailFragment but targets
     * the graph's Cross action instead.
     */
    public
  fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName: String? =
        null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean =
        false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    /**
     * Forwards the required MerchantDirection to the graph's merchant-direction action.
     */
    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    /**
     * Same argument as the previous function, sent to the Cross variant of the action.
     */
    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * category is required, and every other argument is optional; the location values lat and lng
     * are passed as strings, not numbers.
     */
    public
  fun actionGlobalMerchantListingFragment(category: MerchantListingCategory, merchantName: String? =
        null, merchantID: String? = null, lat: String? = null, lng: String? = null, isFromTaxi: Boolean
        = false, isFromEV: Boolean = false, selectedLocation: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category, merchantName,
        merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * Same parameters as actionGlobalMerchantListingFragment, routed through the Cross action.
     */
    public
  fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory, merchantName:
        String? = null, merchantID: String? = null, lat: String? = null, lng: String? = null,
        isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? = null):
        NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    /**
     * The SearchMode value is forwarded as the searchData argument.
     */
    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    /**
     * Both arguments are optional, so calling with none asks the graph for its home action with
     * null deeplink and key.
     */
    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? =
        null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is required here and in the three order-details variants that follow; each variant
     * forwards the same three values to a differently named graph action.
     */
    public
  fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi: Boolean =
        false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

    public
  fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null, isFromTaxi:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id,
        isFromTaxi)

    public
  fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String, id: String? = null,
        isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    public
  fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null, isFromTaxi: Boolean
        = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)

    /**
     * Graph-wide counterpart of the cart's order-status action, with an identical parameter list
     * and defaults.
     */
    public fun actionGlobalOrderStatusFragment(status: String, merchantName: String? = null,
        orderDetails: OrderDetails? = null, id: String? = null, fromTaxiSide: Boolean = false):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName,
        orderDetails, id, fromTaxiSide)

    /**
     * All four parameters are optional, so a reservation can be opened from just an id and route
     * or from a Reservation object.
     */
    public
  fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null, route: String? = null,
        id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route,
        id, userId)

    /**
     * Same parameters as actionGlobalReservationDetailsFragment, forwarded to the OutFood variant.
     */
    public
  fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null, route: String?
        = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    /**
     * Requires a non-null Feature, unlike the promo-detail action, where a Feature is optional.
     */
    public
  fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    /**
     * Takes no arguments and forwards directly to the graph.
     */
    public  fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    /**
     * Same parameter list and defaults as the merchant-detail global actions, forwarded to the
     * single-instance variant.
     */
    public
  fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null, view:
        String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false,
        position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view,
        isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * Both flags default to false and are forwarded in order: fromTaxiSide first, then
     * fromCartBubble.
     */
    public
  fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false):
      NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,fromCartBubble)

    /**
     * Same two flags as actionGlobalCartFragment, sent to the Cross variant.
     */
    public
        fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean = false):
                NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,fromCartBubble)

    /**
     * Argument-free jump to the taxi home action defined in the shared graph.
     */
    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * Argument-free jump to the book-table success screen.
     */
    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * Argument-free jump to the merchant-unavailable screen.
     */
    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()
  }
}
