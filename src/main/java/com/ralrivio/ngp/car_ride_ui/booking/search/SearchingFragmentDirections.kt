/*
 * Builds navigation requests for the searching screen, each factory returning a NavDirections that
 * names a global action and, where the action takes input, carries its arguments. Actions without
 * input are wrapped directly as ActionOnlyNavDirections around an action id from
 * com.ralrivio.navigation.R. Every action with parameters is delegated to the matching function of
 * TaxiNavGraphDirections, with the arguments passed through in the same order. No state is kept
 * and each call builds a new value, so the functions may be called in any order by any caller
 * holding the needed keys.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.navigation.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.ngp.model.NgpAddress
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
 * The private constructor blocks instances, so every factory is reached through the companion, as
 * in SearchingFragmentDirections.actionGlobalBooking(key). The class holds no fields and serves
 * only as a namespace for these functions.
 */
class SearchingFragmentDirections private constructor() {
  /**
   * Each function here either names an action id with no arguments or forwards to
   * TaxiNavGraphDirections, adding no logic of its own. Changing what an action carries therefore
   * means changing the target function, not this object.
   */
  companion object {
    /**
     * ActionOnlyNavDirections holds only the action id and supplies an empty argument Bundle, so
     * this call passes no input to the destination of action_global_account.
     */
    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    public fun actionGlobalAccountDeletion(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    public fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * Defaults are filled in here before forwarding, so a bare actionGlobalActivities() forwards
     * IN_PROGRESS, ALL and false. All three values are passed explicitly, so any defaults declared
     * on the TaxiNavGraphDirections side never take effect through this path.
     */
    public
        fun actionGlobalActivities(viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
        filterType: ActivitiesFilterType = ActivitiesFilterType.ALL, shouldApplyArgs: Boolean = false):
        NavDirections = com.ralrivio.navigation.TaxiNavGraphDirections.activities(viewType, filterType, shouldApplyArgs)

    /**
     * A null bookarideKey is the default and is forwarded unchanged, so actionGlobalBookARide()
     * and actionGlobalBookARide(null) build the same directions.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.bookARide(bookarideKey)

    /**
     * Takes the same nullable key as actionGlobalBookARide but routes it to the separate
     * bookARideBackToHome action, so the two differ only in the action they name, not in the data
     * they carry.
     */
    public
        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    /**
     * Required keys such as BookingArgs have no default, so the caller must build the full
     * argument object before navigating; this function only wraps it.
     */
    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.booking(key)

    public
        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.bookingChangePayment(key)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.cancelReason(key)

    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * All four trip strings are required, positional and of the same String type, so swapping two
     * of them compiles but delivers the wrong values. They are passed on in the order tripType,
     * tripCode, tripPurpose, tripDescription.
     */
    public
        fun actionGlobalChooseProfile(
        tripType: String,
        tripCode: String,
        tripPurpose: String,
        tripDescription: String
    ): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.chooseProfile(
            tripType,
            tripCode,
            tripPurpose,
            tripDescription
        )

    /**
     * The animation defaults to AnimDirective.VERTICAL here, while the manage-payment,
     * pickup-drop-off and promo-code factories default to AnimDirective.DEFAULT. A caller that
     * wants another style must pass animDirective explicitly.
     */
    public
        fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL):
        NavDirections = com.ralrivio.navigation.TaxiNavGraphDirections.confirmBooking(key,
        animDirective)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.detailPayment(key)

    /**
     * Like the other ActionOnlyNavDirections factories, this needs no arguments and can be called
     * repeatedly; results built from the same action id compare equal.
     */
    public fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    /**
     * With no arguments, this forwards false for all three communication flags. A caller that
     * enables only one flag still sends an explicit false for the other two.
     */
    public
        fun actionGlobalEditProfile(
        enableCDGComms: Boolean = false,
        enable3rdComms: Boolean = false,
        unsubscribeEmail: Boolean = false
    ): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.editProfile(
            enableCDGComms,
            enable3rdComms, unsubscribeEmail)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.failure(key)

    /**
     * Every parameter is optional, so actionGlobalFeedback() forwards null, -1, Feature.Others,
     * false and null in that order; the -1 is passed through untouched.
     */
    public
        fun actionGlobalFeedback(
        jobNo: String? = null,
        feedbackType: Int = -1,
        feature: Feature = Feature.Others,
        isDestination: Boolean = false,
        selectedLocation: NgpAddress? = null
    ): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.feedback(jobNo,
            feedbackType, feature, isDestination, selectedLocation)

    public
        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs):
        NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.feedbackSearchAddress(key)

    public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.loginFragment(key)

    /**
     * Has the same key-plus-animation shape as actionGlobalConfirmBooking, but the animation falls
     * back to AnimDirective.DEFAULT when omitted.
     */
    public
        fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT):
        NavDirections = com.ralrivio.navigation.TaxiNavGraphDirections.managePayment(key,
        animDirective)

    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.notifications(notificationId)

    /**
     * The flag defaults to false here, as it does in actionGlobalRegisterOptIn and
     * actionGlobalVerifyInfo; omitting it in any of the three forwards false.
     */
    public
        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    public
        fun actionGlobalRegisterCabcharge(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public
        fun actionGlobalRegisterCardOnFile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    public
        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    public
        fun actionGlobalRegisterSingpass(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.restoreAccountFail(key)

    public
        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.saveFavourite(key)

    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * The key is nullable with a null default, so actionGlobalScannerGuideline() forwards a null
     * key.
     */
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.scannerGuideline(key)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.selectCountry(key)

    public fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

    /**
     * Both values are optional and nullable, so actionGlobalShortcut() forwards null for shortcut
     * and id alike, and either can be set alone by name.
     */
    public fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.shortcut(shortcut, id)

    public fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.streethailPairing(key)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toActiveBooking(key)

    /**
     * A null journey is the default and is forwarded unchanged, so one action covers calls both
     * with and without a Journey.
     */
    public
        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toAddEditJourney(journey)

    public
        fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    /**
     * isFromAirport defaults to false, so callers omit it unless they need true forwarded.
     */
    public
        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toAirportRide(isFromAirport)

    public
        fun actionGlobalToCompleteProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toCreatePin(key)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toEditEmail(key)

    public
        fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections
        =
        com.ralrivio.navigation.TaxiNavGraphDirections.toManageFavourites(key)

    public
        fun actionGlobalToNgpComfortProtect(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    /**
     * Only fromActivities has a default, which is false; the NgpRatingDetails must always be
     * supplied.
     */
    public
        fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity,
            fromActivities)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toNgpStreetHail(key)

    public
        fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    public
        fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    /**
     * The key is required and the animation defaults to AnimDirective.DEFAULT; both are forwarded
     * in that order.
     */
    public
        fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs,
        animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toPickupDropOff(key,
            animDirective)

    /**
     * checkInAppRating has no default and must be chosen at every call, while feature falls back
     * to Feature.Others.
     */
    public
        fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toPostFeedback(checkInAppRating,
        feature)

    public
        fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toPromoCodeList(key,
            animDirective)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toSearchLocation(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toSearching(key)

    public
        fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections
        =
        com.ralrivio.navigation.TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    /**
     * refId, month and year are required Strings passed by position, so their order matters.
     * showClose defaults to false and bookingDt to null, so actionGlobalToTripDetailsFragment(id,
     * m, y) forwards (id, m, y, false, null).
     */
    public
        fun actionGlobalToTripDetailsFragment(refId: String, month: String, year: String,
        showClose: Boolean = false, bookingDt: String? = null): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toTripDetails(refId,
            month, year, showClose, bookingDt)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toVerifyPin(key)

    /**
     * The WhatsNew value must be supplied, and the animation defaults to AnimDirective.VERTICAL,
     * as in actionGlobalConfirmBooking.
     */
    public
        fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toWhatsNew(whatsNew,
            animDirective)

    /**
     * Both parameters are optional, so a bare call forwards false and a null SingPassDetail.
     */
    public
        fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail: SingPassDetail? = null): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.verifyOtp(key)

    /**
     * Only webViewData is required. Omitted options forward enableSupportDeeplink as false,
     * changeHeaderPage as false, feature as Feature.Others and titleService as its declared
     * default.
     */
    public
        fun actionGlobalWebViewFragment(
        webViewData: String,
        enableSupportDeeplink: Boolean = false,
        titleService: String = "",
        changeHeaderPage: Boolean = false,
        feature: Feature = Feature.Others
    ): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.webView(webViewData,
            enableSupportDeeplink, titleService, changeHeaderPage, feature)

    /**
     * The key is nullable with a null default, so actionNgpInsuranceSummaryFragment() forwards
     * null to ngpInsuranceSummary.
     */
    public
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.ngpInsuranceSummary(key)

    /**
     * shouldShowButton defaults to false, so a bare call forwards false to the toMaintenance
     * action.
     */
    public
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        com.ralrivio.navigation.TaxiNavGraphDirections.toMaintenance(shouldShowButton)
  }
}
