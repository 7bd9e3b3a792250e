/*
 * Builds NavDirections objects for leaving the merchant detail screen. Each factory in the
 * companion object does one of three things: it wraps an action id and typed arguments in one of
 * four private data classes, it returns a bare action, or it passes its arguments unchanged to the
 * graph-level factory imported as MarketplaceDirectionsFactory. The private classes turn their
 * properties into a new Bundle every time arguments is read. They pick putParcelable or
 * putSerializable by checking the declared model class, and throw if it is neither. Calls share no
 * state, and they may be made in any order.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.BookingInfo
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
 * The private constructor means the class is never created here, so callers reach everything
 * through the companion object.
 */
class MerchantDetailFragmentDirections private constructor() {
    /**
     * Carries a MerchantDirection to the direction screen; because this is a data class, two
     * instances holding equal merchant values are equal and have the same hash code.
     */
    private data class ActionMerchantDetailFragmentToMerchantDirectionFragment(
        val merchant: MerchantDirection,
    ) : NavDirections {
        /**
         * The id comes from the R.id alias NavActionIds, so this action must exist under that id
         * in the navigation resources or the reference will not compile.
         */
        override val actionId: Int = NavActionIds.actionMerchantDetailFragmentToMerchantDirectionFragment

        /**
         * The compiler flags the cast to Parcelable or Serializable when the static type does not
         * declare that interface; the cast runs only after the isAssignableFrom check in the same
         * branch has passed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so a caller that changes one
                // Bundle does not affect later reads.
                val result = Bundle()
                // The check uses the declared class MerchantDirection, not the runtime object, so
                // every instance takes the same branch; Parcelable is tested first and wins when a
                // class implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
                    result.putParcelable("merchant", this.merchant as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MerchantDirection::class.java)) {
                    result.putSerializable("merchant", this.merchant as Serializable)
                } else {
                    // Reached only when the model class implements neither interface; the
                    // exception is thrown when arguments is read, not when the direction object is
                    // created.
                    throw UnsupportedOperationException(MerchantDirection::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Opens the order menu for an OrderInfo; fromDealDetails, fromTaxiSide and position default to
     * false, false and 0, so the menu still receives values when the caller passes none.
     */
    private data class ActionMerchantDetailFragmentToOrderMenuFragment(
        val orderInfo: OrderInfo,
        val fromDealDetails: Boolean = false,
        val fromTaxiSide: Boolean = false,
        val position: Int = 0,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.actionMerchantDetailFragmentToOrderMenuFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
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
                // Primitive extras are written every time, after the model object and including
                // defaults, so the destination never finds these keys missing.
                result.putBoolean("fromDealDetails", this.fromDealDetails)
                result.putBoolean("fromTaxiSide", this.fromTaxiSide)
                // position is stored as an Int with no range check; negative or very large values
                // are passed on unchanged.
                result.putInt("position", this.position)
                return result
            }
    }

    /**
     * Opens the table booking screen with a BookingInfo and an EV-side flag that defaults to
     * false.
     */
    private data class ActionMerchantDetailFragmentToBookTableFragment(
        val bookingInfo: BookingInfo,
        val fromEvSide: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.actionMerchantDetailFragmentToBookTableFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BookingInfo::class.java)) {
                    result.putParcelable("bookingInfo", this.bookingInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BookingInfo::class.java)) {
                    result.putSerializable("bookingInfo", this.bookingInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(BookingInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Written every time, so the booking screen always finds fromEvSide in its
                // arguments, even when the default was used.
                result.putBoolean("fromEvSide", this.fromEvSide)
                return result
            }
    }

    /**
     * Opens merchant listing from merchant details; only category is required, while the five
     * nullable strings and two flags default to null and false.
     */
    private data class ActionMerchantDetailsToMerchantListingFragment(
        val category: MerchantListingCategory,
        val merchantName: String? = null,
        val merchantID: String? = null,
        val lat: String? = null,
        val long: String? = null,
        val isFromTaxi: Boolean = false,
        val isFromEV: Boolean = false,
        val selectedLocation: String? = null,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.actionMerchantDetailsToMerchantListingFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MerchantListingCategory::class.java)) {
                    result.putParcelable("category", this.category as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MerchantListingCategory::class.java)) {
                    result.putSerializable("category", this.category as Serializable)
                } else {
                    throw UnsupportedOperationException(MerchantListingCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // putString stores a null value as it is, so a key such as merchantName is present
                // in the Bundle even when its value is null; lat and long are passed as strings,
                // not numbers.
                result.putString("merchantName", this.merchantName)
                result.putString("merchantID", this.merchantID)
                result.putString("lat", this.lat)
                result.putString("long", this.long)
                // These key strings are fixed literals and do not follow property renames, so any
                // code that reads these arguments must use exactly the same keys.
                result.putBoolean("isFromTaxi", this.isFromTaxi)
                result.putBoolean("isFromEV", this.isFromEV)
                result.putString("selectedLocation", this.selectedLocation)
                return result
            }
    }

    /**
     * The factories fall into three groups: one bare action, four local actions built from the
     * private classes, and global or cross actions that only forward to
     * MarketplaceDirectionsFactory with their arguments in the same order.
     */
    companion object {
        /**
         * Returns ActionOnlyNavDirections, which carries only the action id and an empty argument
         * Bundle.
         */
        public fun actionMerchantDetailFragmentMerchantUnavailableFragment(): NavDirections =
            ActionOnlyNavDirections(NavActionIds.actionMerchantDetailFragmentMerchantUnavailableFragment)

        /**
         * Passes both nullable values to the graph-level factory, which decides the Bundle layout
         * for this action; this class does not.
         */
        public fun actionBookTableFragmentToMpHomeFragment(
            merchantIdDeeplink: String? = null,
            key: MarketplaceKey? = null,
        ): NavDirections = MarketplaceDirectionsFactory.actionBookTableFragmentToMpHomeFragment(
            merchantIdDeeplink, key)

        public fun actionGlobalBookTableSuccessFragment(): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalBookTableSuccessFragment()

        /**
         * The plain and Cross cart factories take the same arguments and differ only in which
         * graph-level factory method they call, and so in which action they return.
         */
        public fun actionGlobalCartFragment(fromTaxiSide: Boolean = false,
                fromCartBubble: Boolean = false): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalCartFragment(fromTaxiSide, fromCartBubble)

        public fun actionGlobalCartFragmentCross(fromTaxiSide: Boolean = false,
                fromCartBubble: Boolean = false): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalCartFragmentCross(fromTaxiSide, fromCartBubble)

        public
                fun actionGlobalFilteredResultsFragment(nearbyMerchantParameters: NearbyMerchantParameters):
                NavDirections = MarketplaceDirectionsFactory.actionGlobalFilteredResultsFragment(
                nearbyMerchantParameters)

        /**
         * All nine arguments are passed on in declaration order; position defaults to 0, the flags
         * default to false, and merchantId and rowTitle fall back to the literal defaults shown
         * when omitted.
         */
        public fun actionGlobalMerchantDetailFragment(merchantId: String = "\"\"",
                merchantName: String? = null, view: String? = null, isFromListing: Boolean = false,
                isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"",
                fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragment(merchantId, merchantName,
                view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

        public fun actionGlobalMerchantDetailFragmentCross(merchantId: String = "\"\"",
                merchantName: String? = null, view: String? = null, isFromListing: Boolean = false,
                isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"",
                fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalMerchantDetailFragmentCross(merchantId,
                merchantName, view, isFromListing, isFromNotification, position, rowTitle, fromTaxiSide,
                fromEVSide)

        public
                fun actionGlobalMerchantDirectionFragment(merchant: MerchantDirection): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragment(merchant)

        public
                fun actionGlobalMerchantDirectionFragmentCross(merchant: MerchantDirection): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalMerchantDirectionFragmentCross(merchant)

        public fun actionGlobalMerchantListingFragment(category: MerchantListingCategory,
                merchantName: String? = null, merchantID: String? = null, lat: String? = null,
                long: String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false,
                selectedLocation: String? = null): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalMerchantListingFragment(category, merchantName,
                merchantID, lat, long, isFromTaxi, isFromEV, selectedLocation)

        public fun actionGlobalMerchantListingFragmentCross(category: MerchantListingCategory,
                merchantName: String? = null, merchantID: String? = null, lat: String? = null,
                long: String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false,
                selectedLocation: String? = null): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalMerchantListingFragmentCross(category,
                merchantName, merchantID, lat, long, isFromTaxi, isFromEV, selectedLocation)

        public
                fun actionGlobalMerchantSearchFragment(searchData: SearchMode): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalMerchantSearchFragment(searchData)

        public fun actionGlobalMerchantUnavailableFragment(): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalMerchantUnavailableFragment()

        public fun actionGlobalMpHomeFragment(merchantIdDeeplink: String? = null,
                key: MarketplaceKey? = null): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalMpHomeFragment(merchantIdDeeplink, key)

        /**
         * route is the only required argument; this factory and its BackstackHome,
         * BackstackMerchantDetails and OutFood variants share the same three parameters and each
         * call a different factory method.
         */
        public fun actionGlobalOrderDetailsFragment(route: String, id: String? = null,
                isFromTaxi: Boolean = false): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragment(route, id, isFromTaxi)

        public fun actionGlobalOrderDetailsFragmentBackstackHome(route: String, id: String? = null,
                isFromTaxi: Boolean = false): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackHome(route, id,
                isFromTaxi)

        public
                fun actionGlobalOrderDetailsFragmentBackstackMerchantDetails(route: String,
                id: String? = null, isFromTaxi: Boolean = false): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentBackstackMerchantDetails(
                route, id, isFromTaxi)

        public fun actionGlobalOrderDetailsFragmentOutFood(route: String, id: String? = null,
                isFromTaxi: Boolean = false): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalOrderDetailsFragmentOutFood(route, id, isFromTaxi)

        public fun actionGlobalOrderStatusFragment(status: String, merchantName: String? = null,
                orderDetails: OrderDetails? = null, id: String? = null,
                fromTaxiSide: Boolean = false): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalOrderStatusFragment(status, merchantName,
                orderDetails, id, fromTaxiSide)

        /**
         * Every reservation argument is optional, so a call with no arguments is valid and passes
         * four nulls to the factory.
         */
        public
                fun actionGlobalReservationDetailsFragment(reservation: Reservation? = null,
                route: String? = null, id: String? = null, userId: String? = null): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragment(reservation, route,
                id, userId)

        public
                fun actionGlobalReservationDetailsFragmentOutFood(reservation: Reservation? = null,
                route: String? = null, id: String? = null, userId: String? = null): NavDirections =
                MarketplaceDirectionsFactory.actionGlobalReservationDetailsFragmentOutFood(reservation,
                route, id, userId)

        public fun actionGlobalShowcaseDetailsFragment(showcase: Feature): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalShowcaseDetailsFragment(showcase)

        public fun actionGlobalShowcaseListingFragmentOutFood(): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalShowcaseListingFragmentOutFood()

        public fun actionGlobalTaxiHomeFragment(): NavDirections =
            MarketplaceDirectionsFactory.actionGlobalTaxiHomeFragment()

        public fun actionMerchantDetailSingle(merchantId: String = "\"\"",
                merchantName: String? = null, view: String? = null, isFromListing: Boolean = false,
                isFromNotification: Boolean = false, position: Int = 0, rowTitle: String = "\"\"",
                fromTaxiSide: Boolean = false, fromEVSide: Boolean = false): NavDirections =
            MarketplaceDirectionsFactory.actionMerchantDetailSingle(merchantId, merchantName, view,
                isFromListing, isFromNotification, position, rowTitle, fromTaxiSide, fromEVSide)

        /**
         * Takes the same parameters as actionGlobalMerchantListingFragment but builds the local
         * private class, so its action id and Bundle come from this file rather than from the
         * graph-level factory.
         */
        public fun actionMerchantDetailsToMerchantListingFragment(category: MerchantListingCategory,
                merchantName: String? = null, merchantID: String? = null, lat: String? = null,
                long: String? = null, isFromTaxi: Boolean = false, isFromEV: Boolean = false,
                selectedLocation: String? = null): NavDirections =
            ActionMerchantDetailsToMerchantListingFragment(category, merchantName, merchantID,
                lat, long, isFromTaxi, isFromEV, selectedLocation)

        /**
         * Wraps the merchant in the private class; an unsupported model type fails only later,
         * when arguments is read.
         */
        public
                fun actionMerchantDetailFragmentToMerchantDirectionFragment(merchant: MerchantDirection):
                NavDirections = ActionMerchantDetailFragmentToMerchantDirectionFragment(merchant)

        /**
         * Example: a call with an OrderInfo and fromTaxiSide = true gives a Bundle holding that
         * orderInfo with fromDealDetails=false, fromTaxiSide=true and position=0.
         */
        public fun actionMerchantDetailFragmentToOrderMenuFragment(orderInfo: OrderInfo,
                fromDealDetails: Boolean = false, fromTaxiSide: Boolean = false, position: Int = 0):
                NavDirections = ActionMerchantDetailFragmentToOrderMenuFragment(orderInfo, fromDealDetails,
            fromTaxiSide, position)

        /**
         * fromEvSide defaults to false here, the same as the private class default, and both
         * values end up in the Bundle built by ActionMerchantDetailFragmentToBookTableFragment.
         */
        public fun actionMerchantDetailFragmentToBookTableFragment(bookingInfo: BookingInfo,
                fromEvSide: Boolean = false): NavDirections =
            ActionMerchantDetailFragmentToBookTableFragment(bookingInfo, fromEvSide)
    }
}
