/*
 * Builds the navigation directions that a favourites screen hands to a NavController. Each
 * companion function returns a NavDirections object that pairs an action id with an argument
 * Bundle. Only the move to merchant search is built locally, by a private data class that packs
 * its SearchMode into the Bundle. Every other function forwards its arguments unchanged, defaults
 * included, to the graph-wide factory imported as MarketplaceDirectionsFactory. The outer class
 * holds no state and cannot be instantiated, so everything is reached through the companion in any
 * order.
 */
package com.ralrivio.marketplace.ui.home.favourites

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import java.io.Serializable
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory
import com.ralrivio.marketplace.R.id as NavigationIds

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class FavouritesFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal searchData compare equal and share a hash code,
   * so the action behaves as a value when stored or compared.
   */
  private data class ActionFavouriteFragmentToMerchantSearchFragment(
    val searchData: SearchMode
  ) : NavDirections {
    /**
     * This is resolved from the module's R.id table. The current navigation graph must declare an
     * action with this id from the current destination, or the navigation library rejects the
     * navigate call.
     */
    override val actionId: Int = NavigationIds.actionFavouriteFragmentToMerchantSearchFragment

    /**
     * Kotlin flags the casts below as never succeeding because SearchMode is not statically a
     * subtype of either interface. The runtime isAssignableFrom checks decide which cast is
     * actually reached.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments, so changes to one returned Bundle
        // never reach later reads.
        val result = Bundle()
        // Parcelable is tried first, so a SearchMode implementing both interfaces is stored with
        // putParcelable. The receiving screen must read it back under the key searchData in the
        // matching form.
        if (Parcelable::class.java.isAssignableFrom(SearchMode::class.java)) {
          result.putParcelable("searchData", this.searchData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchMode::class.java)) {
          // This branch is reached when SearchMode is Serializable but not Parcelable. A Kotlin
          // enum lands here as well, since every Java enum implements Serializable.
          result.putSerializable("searchData", this.searchData as Serializable)
        } else {
          // The exception is thrown when arguments is read, not when the directions object is
          // created, so an unsupported SearchMode type surfaces only at navigation time.
          throw UnsupportedOperationException(SearchMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Like every function here except actionFavouriteFragmentToMerchantSearchFragment, this passes
     * its arguments straight through to the graph factory, which owns the action id and Bundle
     * layout. Both parameters default to null.
     */
    public fun actionBookTableFragmentToMpHomeFragment(
      merchantIdDeeplink: String? = null,
      key: MarketplaceKey? = null,
    ): NavDirections = MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * This is the one locally built direction. Unlike actionGlobalMerchantSearchFragment, which
     * takes the same SearchMode, it uses the action id set in the private data class rather than
     * one chosen by the factory.
     */
    public fun actionFavouriteFragmentToMerchantSearchFragment(searchData: SearchMode):
        NavDirections = ActionFavouriteFragmentToMerchantSearchFragment(searchData)

    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * Both flags default to false. A bare call here and one to the Cross variant below therefore
     * differ only in which graph action the factory picks.
     */
    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,
        fromCartBubble)

    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean
        = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters:
        NearbyMerchantParameters): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * Nine parameters are forwarded by position. Reordering them here without matching the factory
     * would silently swap same-typed values, such as the String names or the Boolean flags.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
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
      fromEVSide: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)

    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections
        =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * category is the only required argument. Location arrives as separate nullable lat and lng
     * strings, which are passed on unparsed.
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
      selectedLocation: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
        merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey?
        = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * route is required while id may be null. The four order-details functions take identical
     * parameters and differ only in the factory action they map to.
     */
    public fun actionGlobalOrderDetailsFragment(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id,
        isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackHome(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
        id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentOutFood(
      route: String,
      id: String? = null,
      isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id,
        isFromTaxi)

    /**
     * status is the only required value. orderDetails and id are both nullable, so the destination
     * must cope with either being absent.
     */
    public fun actionGlobalOrderStatusFragment(
      status: String,
      merchantName: String? = null,
      orderDetails: OrderDetails? = null,
      id: String? = null,
      fromTaxiSide: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName,
        orderDetails, id, fromTaxiSide)

    /**
     * Every parameter is nullable with a null default, so this can be called with no arguments at
     * all, leaving the destination to work from whatever subset is given.
     */
    public fun actionGlobalReservationDetailsFragment(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
        route, id, userId)

    public fun actionGlobalReservationDetailsFragmentOutFood(
      reservation: Reservation? = null,
      route: String? = null,
      id: String? = null,
      userId: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
        route, id, userId)

    /**
     * There is no default here, so a Feature must always be supplied by the caller.
     */
    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * This takes the same parameter list and defaults as actionGlobalMerchantDetailFragment, but
     * forwards them to a separate factory action.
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
    ): NavDirections = MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId,
        merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
        fromEVSide)
  }
}
