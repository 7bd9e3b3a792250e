/*
 * Builds the NavDirections values used to navigate away from the promo search screen. A private
 * data class carries the promo-detail action and packs its three arguments into a Bundle whenever
 * they are read. Each companion factory either builds that class or passes its parameters on to
 * MarketplaceDirectionsFactory. The factories keep no state between calls, and a navigation
 * controller reads the returned actionId and arguments.
 */
package com.ralrivio.marketplace.ui.home.order.promo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.marketplace_data.model.params.SearchMode
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.navigation.keys.MarketplaceKey
import java.io.Serializable
import com.ralrivio.marketplace.NavGraphDirections as MarketplaceDirectionsFactory
import com.ralrivio.marketplace.R

/**
 * The private constructor stops callers from creating instances, so the companion factories are
 * the only entry point.
 */
class PromoSearchFragmentDirections private constructor() {
  /**
   * As a data class, its equality and hashCode come from the three fields, so two directions built
   * with equal arguments compare equal. It is private, so callers only ever see the NavDirections
   * interface.
   */
  private data class ActionPromoSearchFragmentToPromoDetailFragment(
    public val promoCodeData: Feature? = null,
    public val cartPromo: Promotion? = null,
    public val viewOnly: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_promoSearchFragment_to_promoDetailFragment

    /**
     * This getter has no backing field, so a new Bundle is built on every read, and changing a
     * returned Bundle does not affect later reads.
     */
    public override val arguments: Bundle
      /**
       * The compiler flags the casts below because Feature and Promotion are not statically known
       * to be Parcelable or Serializable. The runtime isAssignableFrom checks decide which cast
       * actually runs.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as a
        // parcelable. A null promoCodeData is still written under its key. If Feature implements
        // neither interface, the key is left out of the Bundle entirely.
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
          result.putParcelable("promoCodeData", this.promoCodeData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
          result.putSerializable("promoCodeData", this.promoCodeData as Serializable?)
        }
        // This follows the same rule for cartPromo: Parcelable first, then Serializable, and the
        // key is omitted when Promotion is neither.
        if (Parcelable::class.java.isAssignableFrom(Promotion::class.java)) {
          result.putParcelable("cartPromo", this.cartPromo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Promotion::class.java)) {
          result.putSerializable("cartPromo", this.cartPromo as Serializable?)
        }
        // viewOnly is always written, so a false value is present in the Bundle rather than
        // missing.
        result.putBoolean("viewOnly", this.viewOnly)
        return result
      }
  }

  /**
   * Every factory except the promo-detail one delegates to
   * MarketplaceDirectionsFactory. Their action ids and bundles are defined there, not
   * here.
   */
  public companion object {
    public fun actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink: String? = null,
        key: MarketplaceKey? = null): NavDirections = MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(merchantIdDeeplink,
        key)

    public fun actionGlobalBookTableSuccessFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

    /**
     * This takes the same parameters and defaults as actionGlobalCartFragmentCross below. The only
     * difference is which factory method is called, and any other difference lives in that method.
     */
    public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide,
        fromCartBubble)

    public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false, fromCartBubble: Boolean =
        false): NavDirections = MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide,
        fromCartBubble)

    public fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
        NavDirections =
        MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(nearbyMerchantParameters)

    /**
     * The string defaults are a literal pair of double-quote characters, not an empty string.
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
     * The arguments are passed by position, so this parameter order must match the factory's
     * signature. If the factory reordered its parameters, same-typed values would be swapped
     * without a compile error, for example isFromListing and isFromNotification, or fromTaxiSide
     * and fromEVSide.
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


    public fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

    public fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections
        =
        MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

    /**
     * The arguments are passed by name here, so a reordered factory signature still receives each
     * value under the right name.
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
        MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(
            category = category,
            merchantName = merchantName,
            merchantID = merchantID,
            lat = lat,
            lng = lng,
            isFromTaxi = isFromTaxi,
            isFromEV = isFromEV,
            selectedLocation = selectedLocation
        )

    /**
     * This mirrors actionGlobalMerchantListingFragment parameter for parameter, but calls the
     * Cross factory.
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
    ):
        NavDirections =  MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(
        category = category,
        merchantName = merchantName,
        merchantID = merchantID,
        lat = lat,
        lng = lng,
        isFromTaxi = isFromTaxi,
        isFromEV = isFromEV,
        selectedLocation = selectedLocation
    )

    public fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

    public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

    public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null, key: MarketplaceKey? =
        null): NavDirections = MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink,
        key)

    /**
     * route is required, while id and isFromTaxi default to null and false. The next three
     * factories share this signature and differ only in which factory method they call.
     */
    public fun actionGlobalOrderDetailsFragment(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(
            route, id, isFromTaxi
        )

    public fun actionGlobalOrderDetailsFragmentBackstackHome(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(
            route, id, isFromTaxi
        )

    public fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
            route, id, isFromTaxi
        )

    public fun actionGlobalOrderDetailsFragmentOutFood(
        route: String,
        id: String? = null,
        isFromTaxi: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(
            route, id, isFromTaxi
        )

    /**
     * status is the only required argument. All five values are passed by position in this order.
     */
    public fun actionGlobalOrderStatusFragment(
        status: String,
        merchantName: String? = null,
        orderDetails: OrderDetails? = null,
        id: String? = null,
        fromTaxiSide: Boolean = false,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(
            status, merchantName, orderDetails, id, fromTaxiSide
        )

    /**
     * Every argument is optional, so calling with no arguments passes four nulls to the factory.
     */
    public fun actionGlobalReservationDetailsFragment(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(
            reservation, route, id, userId
        )

    public fun actionGlobalReservationDetailsFragmentOutFood(
        reservation: Reservation? = null,
        route: String? = null,
        id: String? = null,
        userId: String? = null,
    ): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(
            reservation, route, id, userId
        )

    public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

    public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

    public fun actionGlobalTaxiHomeFragment(): NavDirections =
        MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

    /**
     * This uses the same defaults and positional order as actionGlobalMerchantDetailFragment, so
     * the same ordering rule applies.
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
     * This is the only factory that builds its directions locally. For example,
     * actionPromoSearchFragmentToPromoDetailFragment(cartPromo = p, viewOnly = true) produces a
     * Bundle with cartPromo = p and viewOnly = true, plus promoCodeData = null whenever Feature is
     * Parcelable or Serializable.
     */
    public fun actionPromoSearchFragmentToPromoDetailFragment(
        promoCodeData: Feature? = null,
        cartPromo: Promotion? = null,
        viewOnly: Boolean = false,
    ): NavDirections = ActionPromoSearchFragmentToPromoDetailFragment(promoCodeData, cartPromo,
        viewOnly)
  }
}
