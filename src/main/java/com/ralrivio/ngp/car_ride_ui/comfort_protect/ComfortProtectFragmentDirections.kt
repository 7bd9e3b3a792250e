/*
 * Builds the navigation actions available from the comfort-protect screen as NavDirections values,
 * one factory function per action. Each function either wraps an action id from the navigation
 * module's R in ActionOnlyNavDirections, which carries no arguments, or forwards its parameters
 * unchanged to the matching TaxiNavGraphDirections function, where argument packing happens.
 * Callers pass the returned value to a NavController. Nothing here keeps state, so the functions
 * may be called in any order. Default values declared here are what reach TaxiNavGraphDirections
 * when a caller omits an argument.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.core.events.SingPassDetail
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
import com.ralrivio.taxi_data.local.entities.BookARideEntity

/**
 * The private constructor blocks instances, so the class only groups the companion functions and
 * callers reach them through the class name. From Java they are reached through Companion, because
 * no function is marked JvmStatic.
 */
class ComfortProtectFragmentDirections private constructor() {
  /**
   * No function carries JvmOverloads, so the Kotlin defaults below help only Kotlin callers. Java
   * callers must pass every parameter, including the defaulted ones.
   */
  companion object {
    /**
     * ActionOnlyNavDirections holds just the action id and an empty arguments bundle, so a
     * destination reached this way gets no arguments from the call.
     */
    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    /**
     * The key defaults to null, so actionGlobalScannerGuideline() passes null straight to
     * TaxiNavGraphDirections.scannerGuideline. Whether a missing key is accepted is decided there
     * and in the graph, not here.
     */
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs):
        NavDirections = TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.failure(key)

    public fun actionGlobalAccountSafety(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * Only webViewData is required. All five values are forwarded positionally in declared order,
     * so reordering these parameters means changing the webView call to match.
     */
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others,
    ): NavDirections = TaxiNavGraphDirections.webView(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    public fun actionGlobalEditName(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_editName)

    public fun actionGlobalEditMobile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    public fun actionGlobalAccountDeletion(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    /**
     * notificationId is required and is forwarded without any check.
     */
    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    public fun actionGlobalSplashScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_splashScreen)

    /**
     * Both shortcut strings are nullable and default to null. In Kotlin, supplying only
     * subShortcut needs a named argument.
     */
    public fun actionGlobalShortcut(shortcut: String? = null, subShortcut: String? = null):
        NavDirections = TaxiNavGraphDirections.shortcut(shortcut, subShortcut)

    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * The animation defaults to VERTICAL here and for confirm booking. The pickup, promo-code and
     * manage-payment actions default to DEFAULT instead. The chosen value is forwarded as an
     * argument and not applied in this file.
     */
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    /**
     * fromComfortProtectLanding defaults to false, so a caller wanting true must pass it
     * explicitly. The opt-in success and register opt-in actions forward the same flag with the
     * same default.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false,
        singPassDetail: SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    /**
     * The name lacks Global, but like the global actions it delegates to TaxiNavGraphDirections.
     * shouldShowButton defaults to false.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections
        = TaxiNavGraphDirections.toMaintenance(shouldShowButton)

    public fun actionGlobalShopFront(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_shopFront)

    /**
     * This id names an action from the comfort-protect fragment rather than a global one.
     * NavController resolves an action id from the current destination and its enclosing graphs
     * and throws IllegalArgumentException when none defines it, so this direction resolves only
     * where that holds.
     */
    public fun actionNgpComfortProtectFragmentToNgpViewActivityFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ngpComfortProtectFragment_to_ngpViewActivityFragment)

    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections
        = TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false):
        NavDirections = TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    /**
     * Example: actionGlobalConfirmBooking(args) forwards (args, AnimDirective.VERTICAL), while
     * actionGlobalToPickupDropOffFragment(args) below forwards (args, AnimDirective.DEFAULT).
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.confirmBooking(key, animDirective)

    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective:
        AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.managePayment(key, animDirective)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections
        = TaxiNavGraphDirections.bookingChangePayment(key)

    /**
     * bookarideKey defaults to null in both book-a-ride actions. The two actions differ only in
     * which TaxiNavGraphDirections function receives the key.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections
        = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    /**
     * checkInAppRating has no default and must always be supplied. feature falls back to
     * Feature.Others, the same default used by the web view and feedback actions.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

    /**
     * refId, month and year are plain strings passed through without parsing or checks. showClose
     * defaults to false and bookingDt to null, and all five are forwarded in declared order.
     */
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null,
    ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month, year,
        showClose, bookingDt)

    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    /**
     * Every parameter has a default, so a bare actionGlobalFeedback() is valid and forwards (null,
     * -1, Feature.Others, false, null). The -1 reaches TaxiNavGraphDirections.feedback unchanged.
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null,
    ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    /**
     * The name lacks Global. The nullable key defaults to null and is forwarded as is.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.ngpInsuranceSummary(key)

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    /**
     * ratingDetailsEntity is required and non-null. fromActivities defaults to false and is
     * forwarded as given.
     */
    public fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity,
        fromActivities)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    /**
     * The journey defaults to null and is forwarded without substitution.
     */
    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.toManageFavourites(key)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    /**
     * All four trip values are required Strings, so the compiler cannot catch swapped positions.
     * Named arguments at the call site guard against that.
     */
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String,
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    /**
     * The three Boolean flags default to false and are forwarded in the same order. As with the
     * trip strings, positional calls can swap them unnoticed.
     */
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    /**
     * Called with no arguments, this forwards (ActivitiesViewType.IN_PROGRESS,
     * ActivitiesFilterType.ALL, false). shouldApplyArgs is passed through alongside the two
     * filters rather than evaluated here.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType,
        shouldApplyArgs)

    /**
     * The key is required with no default and is handed to
     * TaxiNavGraphDirections.feedbackSearchAddress as is.
     */
    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)
  }
}
