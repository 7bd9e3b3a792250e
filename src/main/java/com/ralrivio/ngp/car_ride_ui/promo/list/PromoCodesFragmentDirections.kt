package com.ralrivio.ngp.car_ride_ui.promo.list

import android.os.Bundle
import android.os.Parcelable
import androidx.`annotation`.NonNull
import androidx.`annotation`.Nullable
import androidx.navigation.NavDirections
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.R
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.CancellationReasonArgs
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.CreatePinKey
import com.ralrivio.navigation.keys.DetailPaymentArgs
import com.ralrivio.navigation.keys.FailureKey
import com.ralrivio.navigation.keys.FeedbackSearchAddressArgs
import com.ralrivio.navigation.keys.InsuranceSummaryArgs
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.ManageFavouritesArgs
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.PairingArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.keys.RestoreAccountFailArgs
import com.ralrivio.navigation.keys.SaveFavouriteArgs
import com.ralrivio.navigation.keys.ScannerGuidelineKey
import com.ralrivio.navigation.keys.SearchLocationArgs
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.keys.SelectCountryKey
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.keys.TipFeedbackSuccessArgs
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.keys.VerifyPinKey
import com.ralrivio.navigation.keys.verifyemail.EditEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.utils.AnimDirective
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.taxi_data.local.entities.BookARideEntity
import java.io.Serializable

/**
 * Instances are never created: the private constructor leaves the companion functions as the only
 * entry points, and every one returns a plain NavDirections.
 */
class PromoCodesFragmentDirections private constructor() {
  /**
   * Private, so callers can only build it through the companion factory below. Being a data class,
   * two instances with equal arguments are equal, which keeps the actionId and argument values
   * together as one value.
   */
  private data class ActionPromoCodesFragmentToPromoRedemptionFragment(
    @NonNull
    public val paymentDomain: PaymentDomain,
    public val from: Int = -1,
    @NonNull
    public val jobType: String = "",
    @NonNull
    public val fareType: String = "",
    @NonNull
    public val pickUpTime: String = ""
  ) : NavDirections {
    /**
     * Fixed for every instance, whatever arguments are passed. Only the Bundle varies between
     * calls.
     */
    public override val actionId: Int = R.id.action_promoCodesFragment_to_promoRedemptionFragment

    /**
     * Builds a new Bundle on each read, so changes a caller makes to one returned Bundle never
     * show up in the next read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Always written, even when left at its default of -1. A receiver therefore cannot tell an
        // explicit -1 from an omitted value.
        result.putInt("from", this.from)
        // The check runs on the declared class PaymentDomain, not on the runtime object, so the
        // branch taken is the same for every instance. If the class is both Parcelable and
        // Serializable, the Parcelable branch wins.
        if (Parcelable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
          result.putParcelable("paymentDomain", this.paymentDomain as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
          result.putSerializable("paymentDomain", this.paymentDomain as Serializable)
        } else {
          // Thrown only when arguments is read, not when the object is constructed. A bad type
          // therefore surfaces at navigation time.
          throw UnsupportedOperationException(PaymentDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The key strings are the argument names. The values can be found in the Bundle only under
        // these exact spellings, so renaming a key on one side alone loses the value.
        result.putString("jobType", this.jobType)
        result.putString("fareType", this.fareType)
        // Empty strings are stored as they are, not dropped, so jobType, fareType and pickUpTime
        // are always present in the Bundle.
        result.putString("pickUpTime", this.pickUpTime)
        return result
      }
  }

  /**
   * Same shape as the redemption action: one required object argument plus one optional string.
   * Construction is again limited to the companion factory.
   */
  private data class ActionPromoListToPromoCodeTCFragment(
    @NonNull
    public val promoCode: NgpPromoCode,
    @Nullable
    public val chosenPromo: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_promoList_to_promoCodeTCFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // As above, the choice between Parcelable and Serializable depends on the declared class
        // NgpPromoCode. It is fixed for all instances, and Parcelable is tried first.
        if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
          result.putParcelable("promoCode", this.promoCode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
          result.putSerializable("promoCode", this.promoCode as Serializable)
        } else {
          throw UnsupportedOperationException(NgpPromoCode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // A null chosenPromo is still written under its key, so the key is present with a null
        // value rather than absent.
        result.putString("chosenPromo", this.chosenPromo)
        return result
      }
  }

  /**
   * Most members here only forward to TaxiNavGraphDirections. This lets code holding these
   * directions reach graph-wide actions through the same class, with the same defaults.
   */
  public companion object {
    @NonNull
    public fun actionGlobalAccount(): NavDirections = TaxiNavGraphDirections.actionGlobalAccount()

    @NonNull
    public fun actionGlobalAccountDeletion(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountDeletion()

    @NonNull
    public fun actionGlobalAccountSafety(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountSafety()

    /**
     * With the defaults, the call opens in-progress activities with the ALL filter, and
     * shouldApplyArgs is false.
     */
    @NonNull
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.actionGlobalActivities(viewType, filterType,
        shouldApplyArgs)

    /**
     * The key may be omitted; null is forwarded unchanged.
     */
    @NonNull
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)

    @NonNull
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections
        = TaxiNavGraphDirections.actionGlobalBookARideBackToHome(bookarideKey)

    @NonNull
    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBooking(key)

    @NonNull
    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections
        = TaxiNavGraphDirections.actionGlobalBookingChangePayment(key)

    @NonNull
    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCancelReason(key)

    @NonNull
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)

    @NonNull
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String
    ): NavDirections = TaxiNavGraphDirections.actionGlobalChooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    /**
     * Defaults to the VERTICAL animation, unlike the payment, pick-up and promo list actions,
     * which default to DEFAULT.
     */
    @NonNull
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.actionGlobalConfirmBooking(key, animDirective)

    @NonNull
    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalDetailPayment(key)

    @NonNull
    public fun actionGlobalEditMobile(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEditMobile()

    @NonNull
    public fun actionGlobalEditName(): NavDirections = TaxiNavGraphDirections.actionGlobalEditName()

    @NonNull
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.actionGlobalEditProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    @NonNull
    public fun actionGlobalEnvironmentPicker(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

    @NonNull
    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalFailure(key)

    /**
     * Every parameter has a default. feedbackType falls back to -1 and feature to Feature.Others
     * when the caller gives none.
     */
    @NonNull
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null
    ): NavDirections = TaxiNavGraphDirections.actionGlobalFeedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    @NonNull
    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(key)

    @NonNull
    public fun actionGlobalLanding(): NavDirections = TaxiNavGraphDirections.actionGlobalLanding()

    @NonNull
    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalLoginFragment(key)

    @NonNull
    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.actionGlobalManagePayment(key,
        animDirective)

    @NonNull
    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalNotifications(notificationId)

    @NonNull
    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

    @NonNull
    public fun actionGlobalRegisterCabcharge(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCabcharge()

    @NonNull
    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

    @NonNull
    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections
        = TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

    @NonNull
    public fun actionGlobalRegisterSingpass(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterSingpass()

    @NonNull
    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalRestoreAccountFail(key)

    @NonNull
    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey)

    @NonNull
    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalSaveFavourite(key)

    @NonNull
    public fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.actionGlobalScanner()

    @NonNull
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

    @NonNull
    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalSelectCountry(key)

    @NonNull
    public fun actionGlobalShopFront(): NavDirections = TaxiNavGraphDirections.actionGlobalShopFront()

    @NonNull
    public fun actionGlobalShortcut(shortcut: String? = null, extra: String? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalShortcut(shortcut, extra)

    @NonNull
    public fun actionGlobalSplashScreen(): NavDirections =
        TaxiNavGraphDirections.actionGlobalSplashScreen()

    @NonNull
    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalStreethailPairing(key)

    @NonNull
    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToActiveBooking(key)

    @NonNull
    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

    @NonNull
    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(refID)

    @NonNull
    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)

    @NonNull
    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()

    @NonNull
    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCreatePinFragment(key)

    @NonNull
    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToEditEmail(key)

    @NonNull
    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(key)

    @NonNull
    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

    @NonNull
    public fun actionGlobalToNgpRateDriverFragment(
      ratingDetailsEntity: NgpRatingDetails,
      fromActivities: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(ratingDetailsEntity,
        fromActivities)

    @NonNull
    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpStreetHail(key)

    @NonNull
    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()

    @NonNull
    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections =
        TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(key)

    /**
     * The animation defaults to DEFAULT unless the caller passes another AnimDirective.
     */
    @NonNull
    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(key,
        animDirective)

    @NonNull
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating, feature)

    /**
     * Opens the promo code list. The animation defaults to DEFAULT, as in the payment and pick-up
     * actions.
     */
    @NonNull
    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.actionGlobalToPromoCodeList(key,
        animDirective)

    @NonNull
    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(key)

    @NonNull
    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchingFragment(key)

    @NonNull
    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections
        = TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(key)

    @NonNull
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null
    ): NavDirections = TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(refId, month, year,
        showClose, bookingDt)

    @NonNull
    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(key)

    @NonNull
    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyPinFragment(key)

    /**
     * Defaults to the VERTICAL animation, matching the confirm booking action.
     */
    @NonNull
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(whatsNew, animDirective)

    @NonNull
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail:
        SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyInfo(fromComfortProtectLanding, singPassDetail)

    @NonNull
    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(key)

    /**
     * Only webViewData is required. The title defaults to an empty string and feature to
     * Feature.Others.
     */
    @NonNull
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others
    ): NavDirections = TaxiNavGraphDirections.actionGlobalWebViewFragment(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    @NonNull
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key)

    /**
     * Unlike the global actions, this one builds the local private class instead of forwarding.
     * Defaults match that class: from is -1 and the three strings are empty. paymentDomain has no
     * default and is required.
     */
    @NonNull
    public fun actionPromoCodesFragmentToPromoRedemptionFragment(
      @NonNull paymentDomain: PaymentDomain,
      from: Int = -1,
      @NonNull jobType: String = "",
      @NonNull fareType: String = "",
      @NonNull pickUpTime: String = ""
    ):
        NavDirections = ActionPromoCodesFragmentToPromoRedemptionFragment(paymentDomain, from,
        jobType, fareType, pickUpTime)

    /**
     * promoCode is required. chosenPromo defaults to null and reaches the Bundle as a null value
     * under its key.
     */
    @NonNull
    public fun actionPromoListToPromoCodeTCFragment(@NonNull promoCode: NgpPromoCode,
        @Nullable chosenPromo: String? = null): NavDirections =
        ActionPromoListToPromoCodeTCFragment(promoCode, chosenPromo)

    /**
     * shouldShowButton is false unless the caller passes true.
     */
    @NonNull
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)
  }
}
