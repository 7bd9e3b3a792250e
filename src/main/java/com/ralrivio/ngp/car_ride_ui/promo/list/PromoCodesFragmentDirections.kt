/*
 * Builds the NavDirections that the promo codes list screen hands to a NavController. Two actions
 * tied to this screen are private data classes: they hold their constructor values and pack them
 * into a new Bundle under fixed string keys each time arguments is read. Every other factory
 * either wraps a bare global action id in ActionOnlyNavDirections, which carries no arguments, or
 * forwards its parameters unchanged to TaxiNavGraphDirections. All state is the immutable
 * constructor values, so a returned object can be reused or compared without any required call
 * order.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list

import android.os.Bundle
import android.os.Parcelable
import androidx.`annotation`.NonNull
import androidx.`annotation`.Nullable
import androidx.navigation.ActionOnlyNavDirections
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
 * The private constructor means no instance can exist; every NavDirections is obtained through the
 * companion object's functions.
 */
class PromoCodesFragmentDirections private constructor() {
  /**
   * Being a data class gives field-based equals and hashCode, so two directions built with the
   * same values compare equal. The Bundle keys written below must match the argument names the
   * destination reads back.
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
     * The action id is fixed per class and does not depend on any field, so only the Bundle
     * contents differ between instances.
     */
    public override val actionId: Int = R.id.action_promoCodesFragment_to_promoRedemptionFragment

    /**
     * The getter has no backing field, so every read allocates and fills a fresh Bundle; changing
     * a caller's copy of the result never affects later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The from value is stored as a plain int, so when the caller omits it the destination
        // receives -1 rather than a missing key.
        result.putInt("from", this.from)
        // The test runs on the declared class PaymentDomain, not on the runtime object, so every
        // instance takes the same branch. Parcelable is checked first, so a type that implements
        // both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
          result.putParcelable("paymentDomain", this.paymentDomain as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
          // A Java or Kotlin enum implements Serializable, so an enum type of PaymentDomain is
          // stored through this branch.
          result.putSerializable("paymentDomain", this.paymentDomain as Serializable)
        } else {
          // The failure surfaces only when arguments is read, typically at navigation time, not
          // when the direction object is constructed.
          throw UnsupportedOperationException(PaymentDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // These three strings default to the empty string and are non-null, so the keys jobType,
        // fareType and pickUpTime are always present in the Bundle with a non-null value.
        result.putString("jobType", this.jobType)
        result.putString("fareType", this.fareType)
        result.putString("pickUpTime", this.pickUpTime)
        return result
      }
  }

  /**
   * Holds a required promo code and an optional chosen promo string for the move from the promo
   * list to the promo terms screen.
   */
  private data class ActionPromoListToPromoCodeTCFragment(
    @NonNull
    public val promoCode: NgpPromoCode,
    @Nullable
    public val chosenPromo: String? = null
  ) : NavDirections {
    /**
     * As with the other action class, this id is constant for every instance of the class.
     */
    public override val actionId: Int = R.id.action_promoList_to_promoCodeTCFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same declared-type check as the payment action. It picks Parcelable first, then
        // Serializable, and otherwise throws when arguments is read.
        if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
          result.putParcelable("promoCode", this.promoCode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
          result.putSerializable("promoCode", this.promoCode as Serializable)
        } else {
          throw UnsupportedOperationException(NgpPromoCode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // When chosenPromo is null the key is still written, mapped to null, so a receiver calling
        // getString with this key gets null rather than a default.
        result.putString("chosenPromo", this.chosenPromo)
        return result
      }
  }

  /**
   * Holds every factory function; callers only ever see the NavDirections interface, not the
   * concrete private classes.
   */
  public companion object {
    @NonNull
    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    @NonNull
    public fun actionGlobalAccountDeletion(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    @NonNull
    public fun actionGlobalAccountSafety(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * Each parameter default is applied at this call site and then passed on explicitly. A caller
     * that omits them sends IN_PROGRESS, ALL and false to the delegate, whatever defaults the
     * delegate itself declares.
     */
    @NonNull
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType,
        shouldApplyArgs)

    /**
     * A null bookarideKey is allowed and is forwarded as null.
     */
    @NonNull
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    @NonNull
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections
        = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    @NonNull
    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    @NonNull
    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections
        = TaxiNavGraphDirections.bookingChangePayment(key)

    @NonNull
    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    /**
     * Takes the same CancellationReasonArgs type as actionGlobalCancelReason and forwards it
     * unchanged to a different action.
     */
    @NonNull
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * All four trip strings are required and non-null here; no defaults are supplied.
     */
    @NonNull
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    /**
     * The animation defaults to VERTICAL here, while managePayment, pickup/drop-off and promo code
     * list default to DEFAULT. The choice of default differs per action, so check each before
     * relying on it.
     */
    @NonNull
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.confirmBooking(key, animDirective)

    @NonNull
    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    @NonNull
    public fun actionGlobalEditMobile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_editMobile)

    @NonNull
    public fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    /**
     * All three opt-in flags default to false, so calling with no arguments forwards false, false,
     * false.
     */
    @NonNull
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    @NonNull
    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    @NonNull
    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.failure(key)

    /**
     * Omitting every argument forwards a null job number, feedback type -1, Feature.Others, false
     * and a null location.
     */
    @NonNull
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null
    ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    @NonNull
    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)

    @NonNull
    public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    @NonNull
    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    /**
     * The key is required, and the animation falls back to AnimDirective.DEFAULT when omitted.
     */
    @NonNull
    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.managePayment(key,
        animDirective)

    @NonNull
    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    /**
     * The flag defaults to false. It is passed straight through, as in the other
     * ComfortProtect-related factories registerOptIn and verifyInfo.
     */
    @NonNull
    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    @NonNull
    public fun actionGlobalRegisterCabcharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    @NonNull
    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    @NonNull
    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections
        = TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    @NonNull
    public fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    @NonNull
    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    /**
     * An omitted container key is forwarded as the empty string, not null.
     */
    @NonNull
    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    @NonNull
    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    @NonNull
    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * The guideline key is optional and may be forwarded as null.
     */
    @NonNull
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    @NonNull
    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    @NonNull
    public fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

    /**
     * Both strings may be null and are forwarded as given.
     */
    @NonNull
    public fun actionGlobalShortcut(shortcut: String? = null, extra: String? = null): NavDirections =
        TaxiNavGraphDirections.shortcut(shortcut, extra)

    @NonNull
    public fun actionGlobalSplashScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_splashScreen)

    @NonNull
    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    @NonNull
    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    /**
     * With no journey supplied, null is forwarded to the add/edit journey action.
     */
    @NonNull
    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    @NonNull
    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    @NonNull
    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    @NonNull
    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    @NonNull
    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)

    @NonNull
    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    @NonNull
    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.toManageFavourites(key)

    @NonNull
    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    /**
     * The rating details are required, and fromActivities defaults to false when the caller does
     * not say it came from the activities screen.
     */
    @NonNull
    public fun actionGlobalToNgpRateDriverFragment(
      ratingDetailsEntity: NgpRatingDetails,
      fromActivities: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity,
        fromActivities)

    @NonNull
    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    @NonNull
    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    @NonNull
    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections =
        TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    /**
     * Pickup/drop-off uses the DEFAULT animation unless the caller overrides it.
     */
    @NonNull
    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.toPickupDropOff(key,
        animDirective)

    /**
     * checkInAppRating has no default and must be passed explicitly; feature falls back to
     * Feature.Others.
     */
    @NonNull
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

    /**
     * The key is required and forwarded with the animation. The key and animation go to the global
     * promo code list action, not to this screen's own actions.
     */
    @NonNull
    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.toPromoCodeList(key,
        animDirective)

    @NonNull
    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    @NonNull
    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    @NonNull
    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections
        = TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    /**
     * refId, month and year are required strings. showClose defaults to false and bookingDt to
     * null, so a call with three strings forwards false and null for the last two.
     */
    @NonNull
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null
    ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month, year,
        showClose, bookingDt)

    @NonNull
    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    @NonNull
    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    /**
     * Unlike most global actions, WhatsNew defaults to the VERTICAL animation.
     */
    @NonNull
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    /**
     * Both arguments are optional: the flag forwards false and the SingPass detail forwards null
     * when omitted.
     */
    @NonNull
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail:
        SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

    @NonNull
    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    /**
     * Only webViewData is required. Omitted values forward as false, the empty string, false and
     * Feature.Others, in that order.
     */
    @NonNull
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others
    ): NavDirections = TaxiNavGraphDirections.webView(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    /**
     * A null key is allowed, so the insurance summary action can be built with no arguments at
     * all.
     */
    @NonNull
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.ngpInsuranceSummary(key)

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

    @NonNull
    public fun actionPromoListToPromoCodeTCFragment(@NonNull promoCode: NgpPromoCode,
        @Nullable chosenPromo: String? = null): NavDirections =
        ActionPromoListToPromoCodeTCFragment(promoCode, chosenPromo)

    /**
     * shouldShowButton defaults to false, so a plain call forwards false to the maintenance
     * action.
     */
    @NonNull
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)
  }
}
