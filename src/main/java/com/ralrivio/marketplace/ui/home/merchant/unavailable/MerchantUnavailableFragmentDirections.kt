/*
 * Supplies NavDirections for navigation away from the merchant-unavailable screen. A navigation
 * controller reads each result's actionId to pick the destination and its arguments bundle to pass
 * values. All but one factory in the companion forward unchanged to the aliased
 * NavGraphDirections, so the argument names and bundle layout for those are decided there. The one
 * local action builds its own bundle, keyed by merchant_id_deeplink and key. Every factory keeps
 * no state and returns a new object per call.
 */
package com.ralrivio.marketplace.ui.home.merchant.unavailable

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
 * The private constructor blocks instances, so every entry point is a companion function called on
 * the class name.
 */
class MerchantUnavailableFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal merchantIdDeeplink and key compare equal and share a
   * hash code. Being private, callers only see it as NavDirections returned by the last factory in
   * the companion.
   */
  private data class ActionMerchantUnavailableFragmentToMpHomeFragment(
    public val merchantIdDeeplink: String? = null,
    public val key: MarketplaceKey? = null,
  ) : NavDirections {
    /**
     * This value is the same for every instance, whatever the arguments. The navigation controller
     * looks this id up among the actions reachable from the current destination.
     */
    public override val actionId: Int = R.id.actionMerchantUnavailableFragmentToMpHomeFragment

    /**
     * This is a getter, not a stored field: each read builds a new Bundle from the current
     * properties, so changing a returned bundle never changes this object.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The value is stored even when null, so the receiver finds merchant_id_deeplink present
        // with a null value rather than absent.
        result.putString("merchant_id_deeplink", this.merchantIdDeeplink)
        // The writer is chosen from the declared type MarketplaceKey, not from the runtime value.
        // A null key still takes this branch and is stored as null. If the type is neither
        // Parcelable nor Serializable, no key entry is written at all.
        if (Parcelable::class.java.isAssignableFrom(MarketplaceKey::class.java)) {
          result.putParcelable("key", this.key as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MarketplaceKey::class.java)) {
          result.putSerializable("key", this.key as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * Despite the source screen in its name, this forwards to the shared factory of the same name,
     * which decides the action id and bundle.
     */
    public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections =
        MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
            key)

    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false,
        fromCartBubble: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,
            fromCartBubble)

    /**
     * This takes the same flags as the action above but is a separate action in the shared
     * factory. Which one the caller invokes decides the navigation action used.
     */
    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false,
        fromCartBubble: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
            fromCartBubble)

    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters:
        NearbyMerchantParameters): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * merchantId and rowTitle default to a two-character string of double quotes, not an empty
     * string, so an emptiness check on the receiving side does not treat these defaults as empty.
     * position defaults to 0.
     */
    public fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"", merchantName: String?
        = null, view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean =
        false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId,
            merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
            fromEVSide)

    public fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"", merchantName:
        String? = null, view: String? = null, isFromListing: Boolean = false, isFromNotification:
        Boolean = false, position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false,
        fromEVSide: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
            merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
            fromEVSide)

    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections
        = MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * Only category is required. lat and lng are nullable strings rather than numbers and are
     * forwarded unchanged.
     */
    public fun actionGlobalMerchantListingFragment(category: MerchantListingCategory, merchantName:
        String? = null, merchantID: String? = null, lat: String? = null, lng: String? = null,
        isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? = null):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category,
            merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    public fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory,
        merchantName: String? = null, merchantID: String? = null, lat: String? = null, lng: String? =
        null, isFromTaxi: Boolean = false, isFromEV: Boolean = false, selectedLocation: String? =
        null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
            merchantName, merchantID, lat, lng, isFromTaxi, isFromEV, selectedLocation)

    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? =
        null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

    /**
     * route is the only required argument. The three order-details variants below share this exact
     * signature and differ only in the shared-factory action they forward to.
     */
    public fun actionGlobalOrderDetailsFragment(route: String, id: String? = null, isFromTaxi:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id,
            isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null,
        isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route,
            id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String, id: String?
        = null, isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route,
            id, isFromTaxi)

    public fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null,
        isFromTaxi: Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id,
            isFromTaxi)

    /**
     * Only status is required. With the defaults, merchantName, orderDetails and id are forwarded
     * as null and fromTaxiSide as false.
     */
    public fun actionGlobalOrderStatusFragment(status: String, merchantName: String? = null,
        orderDetails: OrderDetails? = null, id: String? = null, fromTaxiSide: Boolean = false):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status,
            merchantName, orderDetails, id, fromTaxiSide)

    /**
     * All four arguments are optional, so a call with none forwards null for reservation, route,
     * id and userId.
     */
    public fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null, route:
        String? = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation,
            route, id, userId)

    public fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null,
        route: String? = null, id: String? = null, userId: String? = null): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
            route, id, userId)

    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * This uses the same parameters and defaults as the merchant detail actions above, including
     * the quoted-string defaults for merchantId and rowTitle.
     */
    public fun actionMerchantDetailSingle(merchantId: String = "\"\"", merchantName: String? = null,
        view: String? = null, isFromListing: Boolean = false, isFromNotification: Boolean = false,
        position: Int = 0, rowTitle: String = "\"\"", fromTaxiSide: Boolean = false, fromEVSide:
        Boolean = false): NavDirections =
        MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName,
            view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

    /**
     * This is the only factory that does not forward. It returns the local private class, so
     * navigation uses its fixed actionId and the bundle built in its arguments getter. With no
     * arguments, both bundle values are null.
     */
    public fun actionMerchantUnavailableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections = ActionMerchantUnavailableFragmentToMpHomeFragment(merchantIdDeeplink, key)
  }
}
