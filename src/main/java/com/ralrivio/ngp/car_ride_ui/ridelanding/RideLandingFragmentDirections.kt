/*
 * Builds the navigation requests that the ride landing screen can issue, each as a NavigationEvent
 * that pairs an action id with an argument Bundle. Six private data classes hold the arguments for
 * routes that start from this screen. Their arguments getters pack those fields into a new Bundle
 * on each read, choosing putParcelable or putSerializable from the declared class of each object
 * field. The companion object is the only entry point: its actionNgpRideLandingFragmentTo
 * functions construct those private classes, and its other functions pass their arguments
 * unchanged to NavigationActions and return its result. No state is kept between calls, and each
 * private event is built only from its parameters.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.os.Bundle
import android.os.Parcelable
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.navigation.keys.FeedbackKey
import com.ralrivio.navigation.keys.HomeKey
import com.ralrivio.navigation.keys.SelectAddressFromManageFavouriteKey
import com.ralrivio.navigation.keys.VerifyEmailKey
import com.ralrivio.navigation.keys.ngp.ActiveBookingArgs
import com.ralrivio.navigation.keys.ngp.BookingArgs
import com.ralrivio.navigation.keys.ngp.ChoosePaymentArgs
import com.ralrivio.navigation.keys.ngp.InsuranceSummaryArgs
import com.ralrivio.navigation.keys.ngp.ManagePaymentArgs
import com.ralrivio.navigation.keys.ngp.OpenWebViewArgs
import com.ralrivio.navigation.keys.ngp.PickUpDropOffArgs
import com.ralrivio.navigation.keys.ngp.SearchingArgs
import com.ralrivio.navigation.keys.ngp.StreetHailArgs
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.car_ride_ui.R.id as ActionIds
import unnamed.NavigationActions
import unnamed.NavigationEvent
import java.io.Serializable

/**
 * The private constructor stops this class from being instantiated, so it serves only as a
 * namespace for the nested event types and the companion functions.
 */
class RideLandingFragmentDirections private constructor() {
  /**
   * Event for the pickup/drop-off route. As a data class, two instances with the same key and
   * isEditAddress compare equal. actionId and arguments are declared in the body, so they play no
   * part in equals or hashCode.
   */
  private data class ActionNgpRideLandingFragmentToPickupDropOffFragment(
    public val `key`: PickUpDropOffArgs,
    public val isEditAddress: Boolean = false,
  ) : NavigationEvent {
    /**
     * Fixed per class: every instance reports the same resource id, whatever its arguments.
     */
    public override val actionId: Int = ActionIds.ACTION_TO_PICKUP_DROP_OFF_FRAGMENT

    /**
     * Rebuilt on every read rather than cached, so a caller that edits the returned Bundle does
     * not change what the next read gives. For key = k and the default isEditAddress, the result
     * holds "key" -> k and "isEditAddress" -> false.
     */
    public override val arguments: Bundle
      @SuppressWarnings("unchecked")
      get() {
        val result = Bundle()
        // The test checks the declared class PickUpDropOffArgs, not the runtime value, so the same
        // branch runs on every call. Parcelable is tested first, so a type that implements both
        // interfaces is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
          result.putParcelable("key", this.`key` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PickUpDropOffArgs::class.java)) {
          result.putSerializable("key", this.`key` as Serializable)
        } else {
          // Thrown when arguments is read, not when the event is constructed. An unsupported key
          // type therefore shows up only where the Bundle is requested.
          throw UnsupportedOperationException(PickUpDropOffArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isEditAddress", this.isEditAddress)
        return result
      }
  }

  /**
   * Event for the booking route, which carries only the BookingArgs under the "key" entry.
   */
  private data class ActionNgpRideLandingFragmentToBookingFragment(
    public val `key`: BookingArgs,
  ) : NavigationEvent {
    public override val actionId: Int = ActionIds.ACTION_TO_BOOKING_FRAGMENT

    public override val arguments: Bundle
      @SuppressWarnings("unchecked")
      get() {
        val result = Bundle()
        // Same declared-type choice as the pickup event: Parcelable wins over Serializable, and a
        // BookingArgs that implements neither raises UnsupportedOperationException on read.
        if (Parcelable::class.java.isAssignableFrom(BookingArgs::class.java)) {
          result.putParcelable("key", this.`key` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingArgs::class.java)) {
          result.putSerializable("key", this.`key` as Serializable)
        } else {
          throw UnsupportedOperationException(BookingArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Event for saving a favourite. Every field has a default, so the matching companion function
   * can be called with no arguments at all.
   */
  private data class ActionNgpRideLandingFragmentToSaveFavouriteFragment(
    public val originAddress: NgpFavorite? = null,
    public val editedAddress: NgpFavorite? = null,
    public val isHome: Boolean = false,
    public val isWork: Boolean = false,
    public val navigationSource: String? = "",
  ) : NavigationEvent {
    public override val actionId: Int = ActionIds.ACTION_TO_SAVE_FAVOURITE_FRAGMENT

    public override val arguments: Bundle
      @SuppressWarnings("unchecked")
      get() {
        val result = Bundle()
        // Both address fields are nullable and this branch has no throwing else, so if NgpFavorite
        // implemented neither interface the entry would just be left out of the Bundle. A null
        // address is cast to Parcelable? and written as a null entry under its key.
        if (Parcelable::class.java.isAssignableFrom(NgpFavorite::class.java)) {
          result.putParcelable("originAddress", this.originAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpFavorite::class.java)) {
          result.putSerializable("originAddress", this.originAddress as Serializable?)
        }
        // The class test is repeated for each field, and each address gets its own entry, so both
        // can be set, both null, or one of each.
        if (Parcelable::class.java.isAssignableFrom(NgpFavorite::class.java)) {
          result.putParcelable("editedAddress", this.editedAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpFavorite::class.java)) {
          result.putSerializable("editedAddress", this.editedAddress as Serializable?)
        }
        result.putBoolean("isHome", this.isHome)
        result.putBoolean("isWork", this.isWork)
        result.putString("navigationSource", this.navigationSource)
        return result
      }
  }

  /**
   * Event for the location search route. The five booleans are always written; address and the
   * three strings are written even when they are null.
   */
  private data class ActionNgpRideLandingFragmentToSearchLocationFragment(
    public val home: Boolean = false,
    public val work: Boolean = false,
    public val isFromVerifyInfoPage: Boolean = false,
    public val address: NgpAddress? = null,
    public val eventName: String? = null,
    public val destination: String? = null,
    public val departure: String? = null,
    public val isFromSavedPlaceFlow: Boolean = false,
    public val isFromOtherNavGraph: Boolean = false,
  ) : NavigationEvent {
    public override val actionId: Int = ActionIds.ACTION_TO_SEARCH_LOCATION_FRAGMENT

    public override val arguments: Bundle
      @SuppressWarnings("unchecked")
      get() {
        val result = Bundle()
        result.putBoolean("home", this.home)
        result.putBoolean("work", this.work)
        result.putBoolean("isFromVerifyInfoPage", this.isFromVerifyInfoPage)
        // NgpAddress is nullable here, so a type that implements neither interface leaves
        // "address" out instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(NgpAddress::class.java)) {
          result.putParcelable("address", this.address as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpAddress::class.java)) {
          result.putSerializable("address", this.address as Serializable?)
        }
        result.putString("eventName", this.eventName)
        result.putString("destination", this.destination)
        result.putString("departure", this.departure)
        result.putBoolean("isFromSavedPlaceFlow", this.isFromSavedPlaceFlow)
        result.putBoolean("isFromOtherNavGraph", this.isFromOtherNavGraph)
        return result
      }
  }

  /**
   * Event for choosing an address on the map. designation is the only parameter without a default,
   * so every caller must supply it. A call with designation = 2 and nothing else gives designation
   * 2, all booleans false, childPosition -1 and cacheAddressSource SAVED_PLACE. The three
   * addresses, promoEntity and paymentDomain are written as null entries when their types pass the
   * interface test.
   */
  private data class ActionNgpRideLandingFragmentToSelectAddressFromMapFragment(
    public val designation: Int,
    public val selectedPickupAddress: NgpAddress? = null,
    public val selectedFirstDestinationAddress: NgpAddress? = null,
    public val selectedSecondDestinationAddress: NgpAddress? = null,
    public val isPickUpDropOff: Boolean = false,
    public val confirmationRequiredOnFirstTime: Boolean = false,
    public val selectRecentLocationFromRideLanding: Boolean = false,
    public val isAddEditFavourite: Boolean = false,
    public val promoEntity: NgpPromoCode? = null,
    public val paymentDomain: PaymentDomain? = null,
    public val childPosition: Int = -1,
    public val fromShopfront: Boolean = false,
    public val cacheAddressSource: CacheAddressSource = CacheAddressSource.SAVED_PLACE,
  ) : NavigationEvent {
    public override val actionId: Int =
        ActionIds.ACTION_TO_SELECT_ADDRESS_FROM_MAP_FRAGMENT

    public override val arguments: Bundle
      @SuppressWarnings("unchecked")
      get() {
        val result = Bundle()
        result.putInt("designation", this.designation)
        // Each of the three address slots runs its own identical class test. The order of the put
        // calls does not affect the Bundle, which is keyed by name.
        if (Parcelable::class.java.isAssignableFrom(NgpAddress::class.java)) {
          result.putParcelable("selectedPickupAddress", this.selectedPickupAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpAddress::class.java)) {
          result.putSerializable("selectedPickupAddress",
              this.selectedPickupAddress as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(NgpAddress::class.java)) {
          result.putParcelable("selectedFirstDestinationAddress",
              this.selectedFirstDestinationAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpAddress::class.java)) {
          result.putSerializable("selectedFirstDestinationAddress",
              this.selectedFirstDestinationAddress as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(NgpAddress::class.java)) {
          result.putParcelable("selectedSecondDestinationAddress",
              this.selectedSecondDestinationAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpAddress::class.java)) {
          result.putSerializable("selectedSecondDestinationAddress",
              this.selectedSecondDestinationAddress as Serializable?)
        }
        result.putBoolean("isPickUpDropOff", this.isPickUpDropOff)
        result.putBoolean("confirmationRequiredOnFirstTime", this.confirmationRequiredOnFirstTime)
        result.putBoolean("selectRecentLocationFromRideLanding",
            this.selectRecentLocationFromRideLanding)
        result.putBoolean("isAddEditFavourite", this.isAddEditFavourite)
        // promoEntity and paymentDomain follow the same nullable rule: each is written as
        // Parcelable or Serializable according to its declared type, and left out when the type is
        // neither.
        if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
          result.putParcelable("promoEntity", this.promoEntity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
          result.putSerializable("promoEntity", this.promoEntity as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
          result.putParcelable("paymentDomain", this.paymentDomain as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
          result.putSerializable("paymentDomain", this.paymentDomain as Serializable?)
        }
        result.putInt("childPosition", this.childPosition)
        result.putBoolean("fromShopfront", this.fromShopfront)
        // cacheAddressSource is non-null and uses a plain cast. Because this branch has no else, a
        // type that implements neither interface leaves the entry out rather than raising the
        // exception used for the non-null keys of the pickup and booking events.
        if (Parcelable::class.java.isAssignableFrom(CacheAddressSource::class.java)) {
          result.putParcelable("cacheAddressSource", this.cacheAddressSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CacheAddressSource::class.java)) {
          result.putSerializable("cacheAddressSource", this.cacheAddressSource as Serializable)
        }
        return result
      }
  }

  /**
   * Event for the manage-favourites route. addEditFavouriteAddressEventName and sourceScreen have
   * no defaults, so callers must pass both, though sourceScreen may be null.
   */
  private data class ActionNgpRideLandingFragmentToManageFavouritesFragment(
    public val addEditFavouriteAddressEventName: String,
    public val sourceScreen: String?,
    public val selectAddressFromManageFavouriteKey: SelectAddressFromManageFavouriteKey? = null,
  ) : NavigationEvent {
    public override val actionId: Int = ActionIds.ACTION_TO_MANAGE_FAVOURITES_FRAGMENT

    public override val arguments: Bundle
      @SuppressWarnings("unchecked")
      get() {
        val result = Bundle()
        result.putString("addEditFavouriteAddressEventName", this.addEditFavouriteAddressEventName)
        result.putString("sourceScreen", this.sourceScreen)
        // Nullable key: it is written according to the declared-type test, or left out if
        // SelectAddressFromManageFavouriteKey is neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(SelectAddressFromManageFavouriteKey::class.java)
            ) {
          result.putParcelable("selectAddressFromManageFavouriteKey",
              this.selectAddressFromManageFavouriteKey as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectAddressFromManageFavouriteKey::class.java)
            ) {
          result.putSerializable("selectAddressFromManageFavouriteKey",
              this.selectAddressFromManageFavouriteKey as Serializable?)
        }
        return result
      }
  }

  /**
   * The functions fall into two groups. Those named actionNgpRideLandingFragmentTo build the
   * private events above. The rest pass their arguments to NavigationActions, so their action ids
   * and Bundles come from there. All of them return NavigationEvent, so callers never see the
   * concrete classes.
   */
  public companion object {
    public fun actionFeedbackFragmentToPostFeedbackFragment(hasNeverRidden: Boolean):
        NavigationEvent = NavigationActions.actionFeedbackFragmentToPostFeedbackFragment(hasNeverRidden)

    public fun actionGlobalActivitiesFragmentToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
    ): NavigationEvent =
        NavigationActions.actionGlobalActivitiesFragmentToTripDetailsFragment(refId, month, year)

    /**
     * Takes the same BookingArgs as actionNgpRideLandingFragmentToBookingFragment, but
     * NavigationActions builds the event instead of the private booking class here.
     */
    public fun actionGlobalBooking(key: BookingArgs): NavigationEvent =
        NavigationActions.actionGlobalBooking(key)

    /**
     * isEditAddress defaults to false here as well, so leaving it out forwards false.
     */
    public fun actionGlobalPickupDropOff(key: PickUpDropOffArgs, isEditAddress: Boolean = false):
        NavigationEvent = NavigationActions.actionGlobalPickupDropOff(key, isEditAddress)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavigationEvent =
        NavigationActions.actionGlobalToActiveBooking(key)

    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavigationEvent =
        NavigationActions.actionGlobalToAdvanceTripDetailsFragment(refID)

    /**
     * Only featureModule has no default. Each optional key defaults to null, and all seven values
     * are passed on in declaration order.
     */
    public fun actionGlobalToMainActivity(
      featureModule: String?,
      verifyKey: VerifyEmailKey? = null,
      webViewKey: OpenWebViewArgs? = null,
      manageBookingKey: ManagePaymentArgs? = null,
      choosePaymentArgs: ChoosePaymentArgs? = null,
      dealKey: DealsKey? = null,
      feedbackKey: FeedbackKey? = null,
    ): NavigationEvent = NavigationActions.actionGlobalToMainActivity(featureModule, verifyKey,
        webViewKey, manageBookingKey, choosePaymentArgs, dealKey, feedbackKey)

    /**
     * Unlike actionNgpRideLandingFragmentToManageFavouritesFragment, every parameter here is
     * nullable and defaults to null, so a bare call forwards three nulls.
     */
    public fun actionGlobalToManageFavouritesFragment(
      addEditFavouriteAddressEventName: String? = null,
      sourceScreen: String? = null,
      selectAddressFromManageFavouriteKey: SelectAddressFromManageFavouriteKey? = null,
    ): NavigationEvent =
        NavigationActions.actionGlobalToManageFavouritesFragment(addEditFavouriteAddressEventName,
        sourceScreen, selectAddressFromManageFavouriteKey)

    public fun actionGlobalToNgpComfortProtect(): NavigationEvent =
        NavigationActions.actionGlobalToNgpComfortProtect()

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavigationEvent =
        NavigationActions.actionGlobalToNgpStreetHail(key)

    /**
     * Defaults are fixed here: jobType "IMMEDIATE", selectedPromoCode -1 and prevPromoID 0 are
     * forwarded unless the caller overrides them. All ten values go on in declaration order.
     */
    public fun actionGlobalToPromoCodeList(
      jobType: String = "IMMEDIATE",
      selectedPromoCode: Int = -1,
      merchantId: String? = null,
      merchantName: String? = null,
      memberLevel: String? = null,
      membershipId: String? = null,
      promoStatus: NgpPromoCode? = null,
      prevPromocode: String? = null,
      prevPromoID: Int = 0,
      isScan: Boolean = false,
    ): NavigationEvent =
        NavigationActions.actionGlobalToPromoCodeList(jobType, selectedPromoCode, merchantId,
        merchantName, memberLevel, membershipId, promoStatus, prevPromocode, prevPromoID, isScan)

    /**
     * Both parameters default to null, so a call with no arguments forwards (null, null).
     */
    public fun actionGlobalToRideLandingFragment(key: HomeKey? = null, promoEntity: NgpPromoCode? =
        null): NavigationEvent = NavigationActions.actionGlobalToRideLandingFragment(key,
        promoEntity)

    /**
     * The nine values are forwarded by position. Reordering parameters here or in
     * NavigationActions would silently swap same-typed booleans or strings.
     */
    public fun actionGlobalToSearchLocationFragment(
      isHomeFocused: Boolean = false,
      isWorkFocused: Boolean = false,
      isAirportDestination: Boolean = false,
      selectedAddress: NgpAddress? = null,
      titleText: String? = null,
      hintText: String? = null,
      clickRole: String? = null,
      isStreetHail: Boolean = false,
      isFromOtherNavGraph: Boolean = false,
    ): NavigationEvent = NavigationActions.actionGlobalToSearchLocationFragment(isHomeFocused,
        isWorkFocused, isAirportDestination, selectedAddress, titleText, hintText, clickRole,
        isStreetHail, isFromOtherNavGraph)

    /**
     * disableCancellationAtStart defaults to false, so only key is required.
     */
    public fun actionGlobalToSearchingFragment(key: SearchingArgs, disableCancellationAtStart:
        Boolean = false): NavigationEvent =
        NavigationActions.actionGlobalToSearchingFragment(key, disableCancellationAtStart)

    /**
     * The rating details are required and passed on unchanged.
     */
    public fun actionNgpActiveBookingFragmentToNgpRateDriverFragment(ratingDetailsEntity:
        NgpRatingDetails): NavigationEvent =
        NavigationActions.actionNgpActiveBookingFragmentToNgpRateDriverFragment(ratingDetailsEntity)

    public fun actionNgpInsuranceSummaryFragment(insuranceSummaryArgs: InsuranceSummaryArgs? =
        null): NavigationEvent =
        NavigationActions.actionNgpInsuranceSummaryFragment(insuranceSummaryArgs)

    /**
     * Builds the private pickup/drop-off event directly. For example, isEditAddress = true gives a
     * Bundle whose "isEditAddress" entry is true.
     */
    public fun actionNgpRideLandingFragmentToPickupDropOffFragment(key: PickUpDropOffArgs,
        isEditAddress: Boolean = false): NavigationEvent =
        RideLandingFragmentDirections.ActionNgpRideLandingFragmentToPickupDropOffFragment(key,
        isEditAddress)

    public fun actionNgpRideLandingFragmentToBookingFragment(key: BookingArgs): NavigationEvent =
        RideLandingFragmentDirections.ActionNgpRideLandingFragmentToBookingFragment(key)

    /**
     * The defaults match the data class defaults, so leaving out an argument gives an event equal
     * to one built from the class with that argument left out.
     */
    public fun actionNgpRideLandingFragmentToSaveFavouriteFragment(
      originAddress: NgpFavorite? = null,
      editedAddress: NgpFavorite? = null,
      isHome: Boolean = false,
      isWork: Boolean = false,
      navigationSource: String? = "",
    ): NavigationEvent =
        RideLandingFragmentDirections.ActionNgpRideLandingFragmentToSaveFavouriteFragment(
        originAddress, editedAddress, isHome, isWork, navigationSource)

    /**
     * The values are passed by position in the constructor's order, so the parameter lists of this
     * function and the data class must stay aligned.
     */
    public fun actionNgpRideLandingFragmentToSearchLocationFragment(
      home: Boolean = false,
      work: Boolean = false,
      isFromVerifyInfoPage: Boolean = false,
      address: NgpAddress? = null,
      eventName: String? = null,
      destination: String? = null,
      departure: String? = null,
      isFromSavedPlaceFlow: Boolean = false,
      isFromOtherNavGraph: Boolean = false,
    ): NavigationEvent =
        RideLandingFragmentDirections.ActionNgpRideLandingFragmentToSearchLocationFragment(home,
        work, isFromVerifyInfoPage, address, eventName, destination, departure,
        isFromSavedPlaceFlow, isFromOtherNavGraph)

    /**
     * The thirteen values are passed by position in the constructor's order. When omitted,
     * childPosition stays -1 and cacheAddressSource stays SAVED_PLACE.
     */
    public fun actionNgpRideLandingFragmentToSelectAddressFromMapFragment(
      designation: Int,
      selectedPickupAddress: NgpAddress? = null,
      selectedFirstDestinationAddress: NgpAddress? = null,
      selectedSecondDestinationAddress: NgpAddress? = null,
      isPickUpDropOff: Boolean = false,
      confirmationRequiredOnFirstTime: Boolean = false,
      selectRecentLocationFromRideLanding: Boolean = false,
      isAddEditFavourite: Boolean = false,
      promoEntity: NgpPromoCode? = null,
      paymentDomain: PaymentDomain? = null,
      childPosition: Int = -1,
      fromShopfront: Boolean = false,
      cacheAddressSource: CacheAddressSource = CacheAddressSource.SAVED_PLACE,
    ): NavigationEvent =
        RideLandingFragmentDirections.ActionNgpRideLandingFragmentToSelectAddressFromMapFragment(
        designation, selectedPickupAddress, selectedFirstDestinationAddress,
        selectedSecondDestinationAddress, isPickUpDropOff, confirmationRequiredOnFirstTime,
        selectRecentLocationFromRideLanding, isAddEditFavourite, promoEntity, paymentDomain,
        childPosition, fromShopfront, cacheAddressSource)

    /**
     * Keeps the data class's requirement that both the event name and sourceScreen are supplied,
     * unlike the global manage-favourites function.
     */
    public fun actionNgpRideLandingFragmentToManageFavouritesFragment(
      addEditFavouriteAddressEventName: String,
      sourceScreen: String?,
      selectAddressFromManageFavouriteKey: SelectAddressFromManageFavouriteKey? = null,
    ): NavigationEvent =
        RideLandingFragmentDirections.ActionNgpRideLandingFragmentToManageFavouritesFragment(
        addEditFavouriteAddressEventName, sourceScreen, selectAddressFromManageFavouriteKey)
  }
}
