/*
 * Builds NavDirections values for navigating away from the street hail screen. Every factory lives
 * in the companion object and keeps no state, so each call returns a fresh directions value that a
 * NavController can navigate with. Actions without data wrap an action id from the shared
 * navigation R class in ActionOnlyNavDirections. Actions that carry data delegate to the matching
 * TaxiNavGraphDirections function and pass their parameters straight through in the same order.
 * Kotlin fills in the defaults declared here at the call site before delegation, so callers may
 * leave those arguments out.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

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
 * The private constructor blocks instances, so the functions are reached only through the class
 * name, as in StreetHailFragmentDirections.actionGlobalAccount().
 */
class StreetHailFragmentDirections private constructor() {
  /**
   * Every member below returns NavDirections and touches no shared field, so the functions may be
   * called in any order and any number of times.
   */
  companion object {
    /**
     * Only this action id is not a global one; it names the step from the street hail fragment to
     * the camera permission fragment. ActionOnlyNavDirections carries just that id and an empty
     * argument bundle.
     */
    public fun actionNgpStreetHailFragmentToNgpCameraPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ngpStreetHailFragment_to_ngpCameraPermissionFragment)

    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    public fun actionGlobalAccountDeletion(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    public fun actionGlobalAccountSafety(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * From here on, a function that takes a key hands it unchanged to TaxiNavGraphDirections,
     * which decides how the key is stored in the directions.
     */
    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs):
        NavDirections = TaxiNavGraphDirections.bookingChangePayment(key)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    /**
     * This takes the same CancellationReasonArgs type as actionGlobalCancelReason, so one args
     * value can feed either route, but the two delegate to different TaxiNavGraphDirections
     * functions.
     */
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * All four parameters are Strings passed by position, so a caller that swaps, for example,
     * tripCode and tripPurpose still compiles but sends the values to the wrong arguments; named
     * arguments avoid this.
     */
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    public fun actionGlobalEditMobile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.failure(key)

    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)

    public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    /**
     * The notification id is forwarded as a raw String with no check here, so an empty or unknown
     * id reaches the destination as given.
     */
    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    public fun actionGlobalShopFront(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_shopFront)

    public fun actionGlobalSplashScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_splashScreen)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    /**
     * Names here do not always match the delegate one to one; this one drops the Fragment suffix
     * and calls toAdvanceTripDetails, which matters when searching for the target.
     */
    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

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

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    /**
     * With no arguments this forwards (IN_PROGRESS, ALL, false); passing only filterType keeps
     * IN_PROGRESS and false for the other two.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType,
        shouldApplyArgs)

    /**
     * The key is nullable and defaults to null, so actionGlobalBookARide() forwards null rather
     * than an empty entity.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    /**
     * This takes the same optional entity as actionGlobalBookARide but calls bookARideBackToHome,
     * a separate route.
     */
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    /**
     * The animation defaults to VERTICAL here and in actionGlobalToWhatsNewFragment, while
     * actionGlobalManagePayment, actionGlobalToPickupDropOffFragment and
     * actionGlobalToPromoCodeList default to DEFAULT. A caller that omits the argument gets
     * whichever one its function declares.
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.confirmBooking(key, animDirective)

    /**
     * All three flags default to false, so actionGlobalEditProfile() forwards (false, false,
     * false); setting only unsubscribeEmail = true forwards (false, false, true).
     */
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false
    ): NavDirections =
        TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    /**
     * Every parameter has a default. For example, actionGlobalFeedback(jobNo = "J1") forwards
     * ("J1", -1, Feature.Others, false, null); feedbackType is passed through as an Int with no
     * range check here.
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null
    ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.managePayment(key, animDirective)

    /**
     * This and actionGlobalRegisterOptIn take the same single flag with a false default but call
     * different delegates, optInSuccess and registerOptIn.
     */
    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections
        = TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    /**
     * The default key is the empty string, which is forwarded unchanged, so the destination
     * receives "" rather than null when the caller gives nothing.
     */
    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    /**
     * Both values are nullable Strings given by position, so actionGlobalShortcut("a") forwards
     * ("a", null); swapping the two compiles silently.
     */
    public fun actionGlobalShortcut(shortcut: String? = null, extra: String? = null): NavDirections
        = TaxiNavGraphDirections.shortcut(shortcut, extra)

    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    /**
     * The rating details are required, while fromActivities defaults to false and is forwarded
     * second.
     */
    public fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity,
        fromActivities)

    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective:
        AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    /**
     * checkInAppRating has no default and must always be given; feature falls back to
     * Feature.Others.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature:
        Feature = Feature.Others): NavDirections =
        TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    /**
     * refId, month and year are required Strings passed by position, so their order must match the
     * delegate's. showClose defaults to false and bookingDt to null, giving (refId, month, year,
     * false, null) when only the first three are given.
     */
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null
    ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month, year,
        showClose, bookingDt)

    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew,
        animDirective: AnimDirective = AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    /**
     * Both parameters are optional; with none given this forwards (false, null) to verifyInfo.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false,
        singPassDetail: SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

    /**
     * Only webViewData is required. With defaults alone the delegate receives (webViewData, false,
     * "", false, Feature.Others).
     */
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others
    ): NavDirections = TaxiNavGraphDirections.webView(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    /**
     * Unlike its neighbours the name has no Global or To part, yet it delegates the same way; the
     * optional key defaults to null.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.ngpInsuranceSummary(key)

    /**
     * With no argument this forwards shouldShowButton = false to toMaintenance.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)
  }
}
