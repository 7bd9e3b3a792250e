/*
 * Builds the NavDirections values that the promo code terms screen hands to navigation for global
 * actions, such as account, booking, payment, feedback, verification and web view screens. Each
 * factory takes one of two paths. It either wraps a fixed action id from the navigation R class in
 * ActionOnlyNavDirections, which carries no arguments, or it forwards its parameters unchanged and
 * in the same order to the matching TaxiNavGraphDirections function. The class holds no state, so
 * the factories can be called in any order and any number of times. Defaults declared here only
 * fill in omitted arguments; the delegated function always receives the resolved values.
 */
package com.ralrivio.ngp.car_ride_ui.promo.detail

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
 * The private constructor means the class cannot be instantiated, so callers can only reach the
 * companion's factories, for example PromoCodeTCFragmentDirections.actionGlobalAccount().
 */
class PromoCodeTCFragmentDirections private constructor() {
  /**
   * Keeping the factories in the companion lets them be called without an instance; none of them
   * read or write shared fields.
   */
  companion object {
    /**
     * ActionOnlyNavDirections holds only the action id and an empty argument Bundle, so the
     * destination gets nothing from this screen; the action id alone decides where it goes.
     */
    fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    fun actionGlobalAccountDeletion(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * With no arguments, this forwards IN_PROGRESS, ALL and false; a caller that changes viewType
     * or filterType also has to pass shouldApplyArgs = true if the target relies on that flag.
     */
    fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType,
        shouldApplyArgs)

    /**
     * The key is nullable with a null default, so this can be called with no entity and null is
     * forwarded as is.
     */
    fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    /**
     * There is no default here, so every caller must build a BookingArgs first.
     */
    fun actionGlobalBooking(key: BookingArgs): NavDirections = TaxiNavGraphDirections.booking(key)

    fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.bookingChangePayment(key)

    fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * All four parameters are required Strings passed by position, so swapping two at a call site
     * still compiles but sends the wrong value; named arguments avoid that.
     */
    fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String,
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    /**
     * The default animation is VERTICAL, while managePayment, pickup/drop-off and the promo code
     * list default to DEFAULT.
     */
    fun actionGlobalConfirmBooking(
      key: ConfirmBookingArgs,
      animDirective: AnimDirective = AnimDirective.VERTICAL,
    ): NavDirections = TaxiNavGraphDirections.confirmBooking(key, animDirective)

    fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)

    fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    /**
     * All three flags default to false, so actionGlobalEditProfile() forwards (false, false,
     * false).
     */
    fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms,
        enable3rdComms, unsubscribeEmail)

    fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    fun actionGlobalFailure(key: FailureKey): NavDirections = TaxiNavGraphDirections.failure(key)

    /**
     * Each parameter has a default. For example, actionGlobalFeedback(jobNo = "J1") forwards
     * ("J1", -1, Feature.Others, false, null); -1 is what the delegate receives when no feedback
     * type is chosen.
     */
    fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null,
    ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)

    fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    /**
     * The default animation here is DEFAULT. Pass AnimDirective.VERTICAL explicitly to match
     * confirmBooking's default.
     */
    fun actionGlobalManagePayment(
      key: ManagePaymentArgs,
      animDirective: AnimDirective = AnimDirective.DEFAULT,
    ): NavDirections = TaxiNavGraphDirections.managePayment(key, animDirective)

    /**
     * notificationId is a non-null String, so a caller holding a nullable id must resolve it
     * before calling.
     */
    fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    /**
     * This shares its single flag and its false default with registerOptIn and verifyInfo.
     */
    fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    fun actionGlobalRegisterCabcharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    fun actionGlobalRegisterCardOnFile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    /**
     * The parameter is a non-nullable String, so callers without a key get the declared default
     * instead of null.
     */
    fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * Unlike most key-taking factories here, the key is optional and defaults to null.
     */
    fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

    /**
     * Both parameters are nullable Strings that default to null, so actionGlobalShortcut(id = "x")
     * forwards (null, "x").
     */
    fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.shortcut(shortcut, id)

    fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

    fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    /**
     * A null journey is forwarded when none is given.
     */
    fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    /**
     * refID is required and has no default.
     */
    fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    fun actionGlobalToCompleteProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)

    fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.toManageFavourites(key)

    fun actionGlobalToNgpComfortProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    /**
     * The rating details are required. fromActivities defaults to false and is forwarded second.
     */
    fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity,
        fromActivities)

    fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs): NavDirections =
        TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    /**
     * The default animation is DEFAULT, and the key is required.
     */
    fun actionGlobalToPickupDropOffFragment(
      key: PickUpDropOffArgs,
      animDirective: AnimDirective = AnimDirective.DEFAULT,
    ): NavDirections = TaxiNavGraphDirections.toPickupDropOff(key,
        animDirective)

    /**
     * checkInAppRating comes first and has no default, so every caller has to decide it; feature
     * falls back to Feature.Others.
     */
    fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

    /**
     * The key is required and the animation defaults to DEFAULT; both are forwarded in that order.
     */
    fun actionGlobalToPromoCodeList(
      key: PromoCodesArgs,
      animDirective: AnimDirective = AnimDirective.DEFAULT,
    ): NavDirections = TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    /**
     * refId, month and year are required Strings in that order. showClose defaults to false and
     * bookingDt to null, so actionGlobalToTripDetailsFragment("R", "05", "2020") forwards ("R",
     * "05", "2020", false, null).
     */
    fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null,
    ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month, year,
        showClose, bookingDt)

    fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    /**
     * The default animation is VERTICAL, the same as confirmBooking's default.
     */
    fun actionGlobalToWhatsNewFragment(
      whatsNew: WhatsNew,
      animDirective: AnimDirective = AnimDirective.VERTICAL,
    ): NavDirections = TaxiNavGraphDirections.toWhatsNew(whatsNew,
        animDirective)

    /**
     * Calling this with no arguments forwards (false, null).
     */
    fun actionGlobalVerifyInfo(
      fromComfortProtectLanding: Boolean = false,
      singPassDetail: SingPassDetail? = null,
    ): NavDirections = TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding,
        singPassDetail)

    fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    /**
     * Only webViewData is required. The other four parameters use their declared defaults and are
     * forwarded in the order shown, with feature last.
     */
    fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others,
    ): NavDirections = TaxiNavGraphDirections.webView(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    /**
     * Unlike the others this name has no Global prefix, but it follows the same pattern: a
     * nullable key, defaulting to null, is forwarded.
     */
    fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.ngpInsuranceSummary(key)

    /**
     * shouldShowButton defaults to false, so callers that want the button shown must pass true.
     */
    fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)
  }
}
