/*
 * Supplies NavDirections objects that the opt-in success screen can hand to a NavController to
 * reach destinations of the shared navigation graph. Every function sits in the companion object
 * of a class whose constructor is private, so callers use them statically. Functions that take no
 * parameters wrap one action id from com.ralrivio.navigation.R in ActionOnlyNavDirections.
 * Functions that take parameters pass them, in the same order, to the matching
 * TaxiNavGraphDirections function and return what it builds. Nothing is stored between calls, so
 * the functions can be called in any order.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.optinsuccess

import com.ralrivio.navigation.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.ngp.model.NgpAddress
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
import com.ralrivio.taxi_data.local.entities.BookARideEntity

/**
 * The private constructor stops anyone creating an instance, so the class only groups the
 * companion functions.
 */
class OptInSuccessFragmentDirections private constructor() {
  /**
   * The functions here read no fields and change no state, so each result depends only on its
   * arguments and a fixed action id or target function.
   */
  companion object {
    /**
     * ActionOnlyNavDirections holds only the action id and an empty argument bundle, so the
     * account destination gets no arguments from this call. The other functions that take no
     * parameters work the same way.
     */
    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    public fun actionGlobalAccountDeletion(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    public fun actionGlobalAccountSafety(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * All three parameters have defaults, so calling actionGlobalActivities() passes IN_PROGRESS,
     * ALL and false to TaxiNavGraphDirections.activities.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType,
        shouldApplyArgs)

    /**
     * The key defaults to null and is passed on unchanged, so a call with no argument sends a null
     * BookARideEntity to bookARide.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    /**
     * Takes the same nullable key and default as actionGlobalBookARide, but passes it to
     * bookARideBackToHome.
     */
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections
        = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections
        = TaxiNavGraphDirections.bookingChangePayment(key)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    /**
     * Takes the same CancellationReasonArgs type as actionGlobalCancelReason, but passes it to
     * carRidesBackToShopfront. Choosing the wrong one of the two still compiles.
     */
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * All four parameters are required Strings passed by position. Swapping two of them at a call
     * site still compiles, so named arguments keep tripType, tripCode, tripPurpose and
     * tripDescription in the right places.
     */
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String,
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    /**
     * The animation defaults to VERTICAL here, while managePayment, pickup/drop-off and the promo
     * code list default to DEFAULT.
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections = TaxiNavGraphDirections.confirmBooking(
        key, animDirective)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    public fun actionGlobalEditMobile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalEditName(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_editName)

    /**
     * The three flags are all Booleans that default to false and are passed by position. For
     * example, editProfile(true, false, false) turns on only enableCDGComms, so mixing up their
     * order changes which flag is set.
     */
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.failure(key)

    /**
     * The defaults are passed on as they are: a null jobNo, a feedbackType of -1, Feature.Others,
     * false and a null location. No value is checked before feedback receives it.
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null,
    ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)

    public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    /**
     * The animation defaults to DEFAULT. The key has no default, so every caller must supply a
     * ManagePaymentArgs.
     */
    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.managePayment(key, animDirective)

    /**
     * The notificationId has no default and cannot be null, so the compiler makes callers provide
     * one.
     */
    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    /**
     * The fromComfortProtectLanding flag defaults to false and is the only argument passed to
     * optInSuccess.
     */
    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections
        = TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    /**
     * Has the same single flag and false default as actionGlobalOptInSuccess, but targets
     * registerOptIn.
     */
    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections
        = TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    /**
     * A call with no argument passes the default serviceGroupContainerKey to sfServices unchanged.
     */
    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    public fun actionGlobalScanner(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * The key is nullable and defaults to null, so scannerGuideline can be reached with no key at
     * all.
     */
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    public fun actionGlobalShopFront(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_shopFront)

    /**
     * Both values are nullable, default to null and are passed in order: shortcut first, then id.
     */
    public fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.shortcut(shortcut, id)

    public fun actionGlobalSplashScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_splashScreen)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    /**
     * The journey defaults to null and is passed on as is to toAddEditJourney.
     */
    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    /**
     * The refID is a required String that is passed through with no check on its content.
     */
    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.toManageFavourites(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    /**
     * The rating details are required. The fromActivities flag defaults to false and is the second
     * argument to toNgpRateDriver.
     */
    public fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity,
        fromActivities)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    /**
     * Passes the OutstandingFeeCheckoutArgs straight to toOutstandingFeeCheckout with no other
     * arguments.
     */
    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections =
        TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    /**
     * The animation defaults to DEFAULT and is passed after the key, matching the order in
     * toPickupDropOff.
     */
    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    /**
     * The checkInAppRating flag has no default, so every caller must choose it. The feature falls
     * back to Feature.Others.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

    /**
     * Has the same key-plus-animation pattern as managePayment, with DEFAULT as the fallback
     * animation.
     */
    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections
        = TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    /**
     * The refId, month and year are required Strings passed by position, so their order at the
     * call site matters. The showClose flag defaults to false and bookingDt defaults to null.
     */
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null,
    ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month, year,
        showClose, bookingDt)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    /**
     * The animation defaults to VERTICAL, as in actionGlobalConfirmBooking. The WhatsNew content
     * has no default.
     */
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    /**
     * Both parameters have defaults, so a call with no arguments passes false and a null
     * SingPassDetail to verifyInfo.
     */
    public fun actionGlobalVerifyInfo(
      fromComfortProtectLanding: Boolean = false,
      singPassDetail: SingPassDetail? = null,
    ): NavDirections = TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding,
        singPassDetail)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    /**
     * Only webViewData is required. The other four values fall back to false, the default title,
     * false and Feature.Others, and are passed in the order listed.
     */
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others,
    ): NavDirections = TaxiNavGraphDirections.webView(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    /**
     * Has no Global in its name, unlike most functions here, yet it also delegates to
     * TaxiNavGraphDirections. Its key defaults to null.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.ngpInsuranceSummary(key)

    /**
     * The shouldShowButton flag defaults to false and is the only value passed to toMaintenance.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)
  }
}
