/*
 * Builds the NavDirections values that the rate-driver screen uses to open global destinations.
 * The class holds no state. Each function either wraps a fixed action id from the navigation
 * module's R in an ActionOnlyNavDirections, or passes its arguments unchanged to the matching
 * TaxiNavGraphDirections factory and returns that result. Callers get a fresh NavDirections on
 * every call and can hand it to a NavController, so the functions can be called in any order and
 * any number of times. Default values for optional arguments are set here, so leaving an argument
 * out at a call site picks up the defaults declared in this file.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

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
 * The private constructor means the class can never be instantiated. Every entry point is reached
 * through the companion, as in RateDriverFragmentDirections.actionGlobalAccount().
 */
public class RateDriverFragmentDirections private constructor() {
  /**
   * The companion declares no fields and caches nothing, so calls from different places cannot
   * affect one another.
   */
  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and no arguments, so the destination
     * opened this way gets nothing from this call. The same holds for every other
     * ActionOnlyNavDirections function below.
     */
    public fun actionGlobalAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_account)

    public fun actionGlobalAccountDeletion(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    public fun actionGlobalAccountSafety(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * All three parameters have defaults, so actionGlobalActivities() with no arguments forwards
     * IN_PROGRESS, ALL and false. The values reach TaxiNavGraphDirections.activities in the same
     * positional order as declared here.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType,
        shouldApplyArgs)

    /**
     * The key is nullable and defaults to null. A missing entity is passed through as null rather
     * than replaced with any other value.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    /**
     * Takes the same nullable key as actionGlobalBookARide but goes through bookARideBackToHome,
     * which is a separate graph action.
     */
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null):
        NavDirections = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.bookingChangePayment(key)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    /**
     * Accepts the same CancellationReasonArgs type as actionGlobalCancelReason and forwards it to
     * carRidesBackToShopfront instead.
     */
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * All four strings are required and non-null, and they are forwarded by position. Swapping two
     * of them at a call site still compiles but delivers each value to the wrong slot, so named
     * arguments make callers easier to check.
     */
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String,
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    /**
     * animDirective defaults to VERTICAL here. actionGlobalManagePayment,
     * actionGlobalToPickupDropOffFragment and actionGlobalToPromoCodeList default to DEFAULT
     * instead, so leaving the argument out gives different directives depending on the action.
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.confirmBooking(key, animDirective)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    public fun actionGlobalEditMobile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalEditName(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_editName)

    /**
     * All three flags default to false and are forwarded in declaration order, so editProfile sees
     * false, false, false when the function is called with no arguments.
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
     * Every parameter has a default: jobNo null, feedbackType -1, feature Feature.Others,
     * isDestination false and selectedLocation null. All five go to
     * TaxiNavGraphDirections.feedback unchanged and in this order.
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

    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.managePayment(key, animDirective)

    /**
     * notificationId is a required non-null String, so a caller holding a nullable id must resolve
     * it before calling.
     */
    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    /**
     * When the argument is left out, an empty String is forwarded, never null, because the
     * parameter type is non-null.
     */
    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * The key is optional and defaults to null, which is forwarded as is to scannerGuideline.
     */
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    public fun actionGlobalShopFront(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_shopFront)

    /**
     * Both values are nullable and default to null, so shortcut may receive either one, both or
     * neither.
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
     * With no argument, toAddEditJourney receives a null Journey.
     */
    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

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
     * ratingDetailsEntity is required. fromActivities defaults to false, so calls that do not pass
     * it are forwarded with false.
     */
    public fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity,
        fromActivities)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    /**
     * key is required and animDirective defaults to DEFAULT. Both are passed to toPickupDropOff in
     * this order.
     */
    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective:
        AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    /**
     * checkInAppRating has no default, so every caller must choose a value explicitly. feature
     * falls back to Feature.Others.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

    public fun actionGlobalToPromoCodeList(
      key: PromoCodesArgs,
      animDirective: AnimDirective = AnimDirective.DEFAULT,
    ): NavDirections = TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections
        = TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    /**
     * refId, month and year are required strings. showClose defaults to false and bookingDt to
     * null. The five values reach toTripDetails in declaration order, so month and year must not
     * be swapped.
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
     * whatsNew is required and non-null. animDirective defaults to VERTICAL, the same default used
     * by actionGlobalConfirmBooking.
     */
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    /**
     * Both parameters are optional, so actionGlobalVerifyInfo() forwards false and a null
     * SingPassDetail.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false,
        singPassDetail: SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    /**
     * webViewData is the only required argument. The flags default to false, titleService to an
     * empty non-null String and feature to Feature.Others, all forwarded to webView in this order.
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
     * The key is nullable with a null default and goes to ngpInsuranceSummary unchanged.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.ngpInsuranceSummary(key)

    /**
     * With no argument, shouldShowButton is false when passed to toMaintenance.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)
  }
}
