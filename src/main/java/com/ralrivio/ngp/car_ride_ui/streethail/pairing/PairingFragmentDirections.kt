/*
 * Builds the navigation requests that the pairing screen can hand to a navigation controller, one
 * factory per destination. Each factory takes one of two routes: destinations without arguments
 * get an ActionOnlyNavDirections built from an action id in the shared navigation module's R
 * class. Destinations with arguments are delegated to TaxiNavGraphDirections, with every parameter
 * passed through in declaration order. Kotlin default values are filled in here before delegating,
 * so callers can omit optional arguments. Nothing is stored between calls, so the factories need
 * no setup and can be called in any order.
 */
package com.ralrivio.ngp.car_ride_ui.streethail.pairing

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
 * The private constructor blocks instantiation, so the only way in is through the companion, e.g.
 * PairingFragmentDirections.actionGlobalLanding().
 */
class PairingFragmentDirections private constructor() {
  /**
   * Placing the factories in the companion lets Kotlin callers use them without an instance; they
   * hold no state and only return values.
   */
  companion object {
    /**
     * When shouldShowButton is omitted, false is forwarded, so a bare call becomes
     * toMaintenance(false).
     */
    fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)

    /**
     * The key is nullable and defaults to null; that null is handed to ngpInsuranceSummary
     * unchanged, with no check here.
     */
    fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.ngpInsuranceSummary(key)

    /**
     * Like the other ActionOnlyNavDirections factories, this builds a new object on every call
     * that carries only the action id and no argument bundle.
     */
    fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    /**
     * Both arguments are optional, so actionGlobalVerifyInfo() forwards verifyInfo(false, null).
     */
    fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail:
        SingPassDetail? = null): NavDirections = TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding,
        singPassDetail)

    fun actionGlobalRegisterCabcharge(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    fun actionGlobalRegisterCardOnFile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    /**
     * The same fromComfortProtectLanding flag, also defaulting to false, is taken by
     * registerOptIn, optInSuccess and verifyInfo.
     */
    fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    fun actionGlobalRegisterSingpass(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    fun actionGlobalToNgpComfortProtect(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    fun actionGlobalToCompleteProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    /**
     * StreetHailArgs has no default here, so every caller must supply a key.
     */
    fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    /**
     * With the animation omitted, actionGlobalToPromoCodeList(key) forwards toPromoCodeList(key,
     * AnimDirective.DEFAULT).
     */
    fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    /**
     * fromActivities defaults to false; the rating details object is required and forwarded as
     * given.
     */
    fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails, fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity, fromActivities)

    fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)

    fun actionGlobalEnvironmentPicker(): NavDirections = ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    /**
     * The default for serviceGroupContainerKey is an empty string rather than null, so sfServices
     * always receives a non-null String.
     */
    fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    fun actionGlobalFailure(key: FailureKey): NavDirections = TaxiNavGraphDirections.failure(key)

    fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

    fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    /**
     * Both strings may be null, and calling with no arguments forwards shortcut(null, null).
     */
    fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.shortcut(shortcut, id)

    /**
     * The notificationId is required and non-null; it is forwarded without any check.
     */
    fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * This default is VERTICAL, not DEFAULT, so a bare call with only whatsNew forwards
     * toWhatsNew(whatsNew, AnimDirective.VERTICAL).
     */
    fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections = TaxiNavGraphDirections.toWhatsNew(whatsNew,
        animDirective)

    /**
     * All four trip fields are required Strings, and they are passed positionally in the same
     * order they are declared.
     */
    fun actionGlobalChooseProfile(tripType: String, tripCode: String, tripPurpose: String,
        tripDescription: String): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType,
        tripCode, tripPurpose, tripDescription)

    /**
     * The three flags default to false, so the call is editProfile(false, false, false) unless a
     * caller switches one on.
     */
    fun actionGlobalEditProfile(enableCDGComms: Boolean = false, enable3rdComms: Boolean = false,
        unsubscribeEmail: Boolean = false): NavDirections =
        TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    /**
     * With no arguments, this forwards activities(IN_PROGRESS, ALL, false).
     */
    fun actionGlobalActivities(viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
        filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
        shouldApplyArgs: Boolean = false): NavDirections =
        TaxiNavGraphDirections.activities(viewType, filterType, shouldApplyArgs)

    /**
     * The key is optional and defaults to null; bookARideBackToHome below takes the same nullable
     * BookARideEntity.
     */
    fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    /**
     * As with What's New, the animation defaults to VERTICAL here.
     */
    fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections = TaxiNavGraphDirections.confirmBooking(key,
        animDirective)

    fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.bookingChangePayment(key)

    fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

    fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)

    /**
     * This one and actionGlobalCarRidesBackToShopfront both take a CancellationReasonArgs, so one
     * key instance can be forwarded to either target.
     */
    fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    /**
     * AnimDirective.DEFAULT is used when the caller passes no animation.
     */
    fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective:
        AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs): NavDirections =
        TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * Unlike most keyed factories, the key is optional here, and calling with no argument forwards
     * scannerGuideline(null).
     */
    fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    /**
     * ManagePaymentArgs is required, while the animation falls back to AnimDirective.DEFAULT.
     */
    fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.managePayment(key, animDirective)

    fun actionGlobalAccountDeletion(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    /**
     * This factory is the entry into the street hail pairing destination, and it always takes a
     * non-null PairingArgs.
     */
    fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    /**
     * A null journey, which is also the default, is forwarded as is to toAddEditJourney.
     */
    fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    /**
     * refId, month and year are required Strings; showClose defaults to false and bookingDt to
     * null, so a call with three arguments forwards toTripDetails(refId, month, year, false,
     * null).
     */
    fun actionGlobalToTripDetailsFragment(refId: String, month: String, year: String, showClose:
        Boolean = false, bookingDt: String? = null): NavDirections =
        TaxiNavGraphDirections.toTripDetails(refId, month, year, showClose,
        bookingDt)

    fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    /**
     * Every parameter has a default, so actionGlobalFeedback() forwards feedback(null, -1,
     * Feature.Others, false, null).
     */
    fun actionGlobalFeedback(jobNo: String? = null, feedbackType: Int = -1, feature: Feature =
        Feature.Others, isDestination: Boolean = false, selectedLocation: NgpAddress? = null): NavDirections =
        TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature, isDestination,
        selectedLocation)

    fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)

    /**
     * Only webViewData is required; the others default to false, "", false and Feature.Others and
     * are forwarded in that order after it.
     */
    fun actionGlobalWebViewFragment(webViewData: String, enableSupportDeeplink: Boolean = false,
        titleService: String = "", changeHeaderPage: Boolean = false, feature: Feature =
        Feature.Others): NavDirections = TaxiNavGraphDirections.webView(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    /**
     * checkInAppRating has no default, while feature falls back to Feature.Others.
     */
    fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections = TaxiNavGraphDirections.toPostFeedback(checkInAppRating,
        feature)

    fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.toManageFavourites(key)

    /**
     * isFromAirport defaults to false, giving toAirportRide(false) for a bare call.
     */
    fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)
  }
}
