package com.ralrivio.ngp.car_ride_ui.streethail.pairing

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
 * Holds no state and cannot be instantiated, so it is used only through the companion functions.
 * Each function returns the NavDirections built by TaxiNavGraphDirections from the same arguments,
 * so the action and its argument bundle come from the shared graph.
 */
class PairingFragmentDirections private constructor() {
  /**
   * Every default below is passed on explicitly, so callers of this class get the defaults written
   * here. A changed default in TaxiNavGraphDirections does not reach them unless it is changed
   * here too.
   */
  companion object {
    fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)

    /**
     * The key is nullable and defaults to null, which is forwarded unchanged.
     */
    fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key)

    fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()

    /**
     * Without arguments this forwards false and a null SingPassDetail.
     */
    fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail:
        SingPassDetail? = null): NavDirections = TaxiNavGraphDirections.actionGlobalVerifyInfo(fromComfortProtectLanding,
        singPassDetail)

    fun actionGlobalRegisterCabcharge(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterCabcharge()

    fun actionGlobalRegisterCardOnFile(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

    fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

    fun actionGlobalRegisterSingpass(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterSingpass()

    fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

    fun actionGlobalToNgpComfortProtect(): NavDirections = TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

    fun actionGlobalToCompleteProfileFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()

    fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpStreetHail(key)

    /**
     * Defaults to AnimDirective.DEFAULT, unlike the WhatsNew and confirm-booking actions, so
     * omitting the argument gives a different transition per destination.
     */
    fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.actionGlobalToPromoCodeList(key, animDirective)

    fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToEditEmail(key)

    fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails, fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(ratingDetailsEntity, fromActivities)

    fun actionGlobalLanding(): NavDirections = TaxiNavGraphDirections.actionGlobalLanding()

    fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalLoginFragment(key)

    fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(key)

    fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyPinFragment(key)

    fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCreatePinFragment(key)

    fun actionGlobalEnvironmentPicker(): NavDirections = TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

    fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalSelectCountry(key)

    /**
     * The default value is forwarded unchanged. This function attaches no meaning to it.
     */
    fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey)

    fun actionGlobalFailure(key: FailureKey): NavDirections = TaxiNavGraphDirections.actionGlobalFailure(key)

    fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalRestoreAccountFail(key)

    fun actionGlobalShopFront(): NavDirections = TaxiNavGraphDirections.actionGlobalShopFront()

    fun actionGlobalAccount(): NavDirections = TaxiNavGraphDirections.actionGlobalAccount()

    /**
     * Both values are optional and nullable. When they are omitted, null is forwarded for each.
     */
    fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalShortcut(shortcut, id)

    fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalNotifications(notificationId)

    fun actionGlobalAccountSafety(): NavDirections = TaxiNavGraphDirections.actionGlobalAccountSafety()

    /**
     * Defaults to AnimDirective.VERTICAL, so a caller that omits animDirective gets a different
     * transition than on the promo-code list.
     */
    fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections = TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(whatsNew,
        animDirective)

    /**
     * All four parameters are String and are forwarded by position. Swapping two of them here or
     * at the call site still compiles, but it sends the values to the wrong arguments.
     */
    fun actionGlobalChooseProfile(tripType: String, tripCode: String, tripPurpose: String,
        tripDescription: String): NavDirections = TaxiNavGraphDirections.actionGlobalChooseProfile(tripType,
        tripCode, tripPurpose, tripDescription)

    /**
     * Three Boolean flags are forwarded by position, so reordering them compiles but silently
     * swaps their meaning. Omitting them passes false for all three.
     */
    fun actionGlobalEditProfile(enableCDGComms: Boolean = false, enable3rdComms: Boolean = false,
        unsubscribeEmail: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalEditProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    /**
     * Omitting all three arguments opens the in-progress view with the ALL filter and
     * shouldApplyArgs false.
     */
    fun actionGlobalActivities(viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
        filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
        shouldApplyArgs: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalActivities(viewType, filterType, shouldApplyArgs)

    /**
     * A null bookarideKey is forwarded as null. The omitted case reaches the graph the same way as
     * an explicit null.
     */
    fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)

    fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBooking(key)

    /**
     * Defaults to AnimDirective.VERTICAL, the same as the WhatsNew action. Pass DEFAULT explicitly
     * to match the other screens.
     */
    fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections = TaxiNavGraphDirections.actionGlobalConfirmBooking(key,
        animDirective)

    fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookingChangePayment(key)

    fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalDetailPayment(key)

    fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToActiveBooking(key)

    fun actionGlobalSplashScreen(): NavDirections = TaxiNavGraphDirections.actionGlobalSplashScreen()

    fun actionGlobalEditName(): NavDirections = TaxiNavGraphDirections.actionGlobalEditName()

    fun actionGlobalEditMobile(): NavDirections = TaxiNavGraphDirections.actionGlobalEditMobile()

    fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCancelReason(key)

    /**
     * Takes the same CancellationReasonArgs as actionGlobalCancelReason but uses a different graph
     * action, so choose by the intended destination.
     */
    fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)

    /**
     * Same nullable key as actionGlobalBookARide, but routed through the back-to-home action of
     * the graph.
     */
    fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookARideBackToHome(bookarideKey)

    fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchingFragment(key)

    fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective:
        AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(key, animDirective)

    fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(key)

    fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.actionGlobalScanner()

    /**
     * The key defaults to null, which is forwarded unchanged.
     */
    fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

    fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.actionGlobalManagePayment(key, animDirective)

    fun actionGlobalAccountDeletion(): NavDirections = TaxiNavGraphDirections.actionGlobalAccountDeletion()

    fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalStreethailPairing(key)

    /**
     * A null journey is forwarded as null.
     */
    fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

    /**
     * refId, month and year are all String and are forwarded by position, so their order must
     * match TaxiNavGraphDirections. bookingDt stays null unless the caller supplies it.
     */
    fun actionGlobalToTripDetailsFragment(refId: String, month: String, year: String, showClose:
        Boolean = false, bookingDt: String? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(refId, month, year, showClose,
        bookingDt)

    fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(refID)

    /**
     * The defaults, including feedbackType -1 and a null selectedLocation, are forwarded
     * unchanged. This function neither interprets nor validates them.
     */
    fun actionGlobalFeedback(jobNo: String? = null, feedbackType: Int = -1, feature: Feature =
        Feature.Others, isDestination: Boolean = false, selectedLocation: NgpAddress? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalFeedback(jobNo, feedbackType, feature, isDestination,
        selectedLocation)

    fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(key)

    /**
     * Only webViewData is required. The other four values fall back to the defaults here and are
     * forwarded in the same order.
     */
    fun actionGlobalWebViewFragment(webViewData: String, enableSupportDeeplink: Boolean = false,
        titleService: String = "", changeHeaderPage: Boolean = false, feature: Feature =
        Feature.Others): NavDirections = TaxiNavGraphDirections.actionGlobalWebViewFragment(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(key)

    fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(key)

    fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections = TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating,
        feature)

    fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalSaveFavourite(key)

    fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(key)

    fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(key)

    fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)
  }
}
