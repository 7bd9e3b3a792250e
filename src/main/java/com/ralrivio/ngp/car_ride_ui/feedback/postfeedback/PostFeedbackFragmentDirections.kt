package com.ralrivio.ngp.car_ride_ui.feedback.postfeedback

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
 * Holds no state and cannot be built; every action here forwards to the matching action in
 * TaxiNavGraphDirections with the same arguments, so destinations, argument names and defaults
 * must be changed there and here together.
 */
class PostFeedbackFragmentDirections private constructor() {
  companion object {
    /**
     * Both arguments have defaults, so a bare call passes false and a null detail through to the
     * shared graph action.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: kotlin.Boolean = false,
        singPassDetail: SingPassDetail? = null): NavDirections = TaxiNavGraphDirections.actionGlobalVerifyInfo(fromComfortProtectLanding,
        singPassDetail)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterSingpass()

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: kotlin.Boolean = false):
        NavDirections = TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: kotlin.Boolean = false):
        NavDirections = TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

    /**
     * Takes the same CancellationReasonArgs type as actionGlobalCancelReason, so one args object
     * can feed either route.
     */
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)

    /**
     * The entity is optional here and in actionGlobalBookARide; passing nothing forwards null
     * rather than an empty entity.
     */
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null):
        NavDirections = TaxiNavGraphDirections.actionGlobalBookARideBackToHome(bookarideKey)

    public fun actionGlobalChooseProfile(tripType: kotlin.String, tripCode: kotlin.String,
        tripPurpose: kotlin.String, tripDescription: kotlin.String): NavDirections =
        TaxiNavGraphDirections.actionGlobalChooseProfile(tripType, tripCode, tripPurpose,
        tripDescription)

    public fun actionGlobalShopFront(): NavDirections = TaxiNavGraphDirections.actionGlobalShopFront()

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalSelectCountry(key)

    /**
     * All three flags default to false, so omitting any of them sends false rather than leaving it
     * unset.
     */
    public fun actionGlobalEditProfile(enableCDGComms: kotlin.Boolean = false, enable3rdComms: kotlin.Boolean = false,
        unsubscribeEmail: kotlin.Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalEditProfile(enableCDGComms, enable3rdComms, unsubscribeEmail)

    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBooking(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

    public fun actionToMaintenanceFragment(shouldShowButton: kotlin.Boolean = false):
        NavDirections = TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)

    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

    /**
     * feedbackType defaults to -1 rather than null, so the receiver always gets an Int; jobNo and
     * selectedLocation may still arrive as null.
     */
    public fun actionGlobalFeedback(jobNo: kotlin.String? = null, feedbackType: kotlin.Int = -1,
        feature: Feature = Feature.Others, isDestination: kotlin.Boolean = false,
        selectedLocation: NgpAddress? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalFeedback(jobNo, feedbackType, feature, isDestination,
        selectedLocation)

    public fun actionGlobalNotifications(notificationId: kotlin.String): NavDirections =
        TaxiNavGraphDirections.actionGlobalNotifications(notificationId)

    public fun actionGlobalEditName(): NavDirections = TaxiNavGraphDirections.actionGlobalEditName()

    public fun actionGlobalEditMobile(): NavDirections = TaxiNavGraphDirections.actionGlobalEditMobile()

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

    /**
     * The key defaults to an empty string rather than null, so the argument is always present as a
     * String.
     */
    public fun actionGlobalSFServices(serviceGroupContainerKey: kotlin.String = ""): NavDirections =
        TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey)

    public fun actionGlobalAccountDeletion(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountDeletion()

    public fun actionGlobalAccountSafety(): NavDirections = TaxiNavGraphDirections.actionGlobalAccountSafety()

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCancelReason(key)

    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)

    public fun actionGlobalAccount(): NavDirections = TaxiNavGraphDirections.actionGlobalAccount()

    /**
     * Only webViewData is required; the title defaults to an empty string and both flags to false.
     */
    public fun actionGlobalWebViewFragment(webViewData: kotlin.String, enableSupportDeeplink: kotlin.Boolean =
        false, titleService: kotlin.String = "", changeHeaderPage: kotlin.Boolean = false,
        feature: Feature = Feature.Others): NavDirections =
        TaxiNavGraphDirections.actionGlobalWebViewFragment(webViewData, enableSupportDeeplink,
        titleService, changeHeaderPage, feature)

    public fun actionGlobalLanding(): NavDirections = TaxiNavGraphDirections.actionGlobalLanding()

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalSaveFavourite(key)

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCabcharge()

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalLoginFragment(key)

    /**
     * refId, month and year are required Strings; only bookingDt may be null, and showClose
     * defaults to false.
     */
    public fun actionGlobalToTripDetailsFragment(refId: kotlin.String, month: kotlin.String, year: kotlin.String,
        showClose: kotlin.Boolean = false, bookingDt: kotlin.String? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(refId, month, year, showClose,
        bookingDt)

    public fun actionGlobalToAirportRideFragment(isFromAirport: kotlin.Boolean = false):
        NavDirections = TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)

    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

    /**
     * This action, actionGlobalToPickupDropOffFragment and actionGlobalManagePayment default to
     * AnimDirective.DEFAULT, while the WhatsNew and ConfirmBooking actions default to VERTICAL;
     * callers relying on the default get different transitions per route.
     */
    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPromoCodeList(key, animDirective)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(key)

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCreatePinFragment(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(key)

    /**
     * Unlike the other animated actions here, this one defaults to VERTICAL.
     */
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(whatsNew, animDirective)

    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(key, animDirective)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToEditEmail(key)

    public fun actionGlobalToAdvanceTripDetailsFragment(refID: kotlin.String): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(refID)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(key)

    /**
     * The local name lacks "To" while the forwarded call includes it; renaming either side means
     * updating this mapping by hand.
     */
    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyOtpFragment(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchingFragment(key)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()

    /**
     * The rating details are required; fromActivities defaults to false when the caller does not
     * say where it came from.
     */
    public fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: kotlin.Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(ratingDetailsEntity,
        fromActivities)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalDetailPayment(key)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookingChangePayment(key)

    /**
     * With no arguments this opens the IN_PROGRESS view with the ALL filter, and shouldApplyArgs
     * is false, so the defaults are forwarded unchanged to the graph action.
     */
    public fun actionGlobalActivities(viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
        filterType: ActivitiesFilterType = ActivitiesFilterType.ALL, shouldApplyArgs: kotlin.Boolean =
        false): NavDirections = TaxiNavGraphDirections.actionGlobalActivities(viewType, filterType,
        shouldApplyArgs)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalFailure(key)

    /**
     * The local name includes "To" while the forwarded call omits it, the reverse of
     * actionGlobalVerifyOtpFragment.
     */
    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyPinFragment(key)

    public fun actionGlobalSplashScreen(): NavDirections = TaxiNavGraphDirections.actionGlobalSplashScreen()

    /**
     * Defaults to VERTICAL, matching actionGlobalToWhatsNewFragment rather than the DEFAULT used
     * by the payment and pick-up actions.
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.actionGlobalConfirmBooking(key, animDirective)

    /**
     * checkInAppRating has no default and must always be given; feature falls back to
     * Feature.Others.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: kotlin.Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating, feature)

    /**
     * Both values are optional and forwarded as null when omitted.
     */
    public fun actionGlobalShortcut(shortcut: kotlin.String? = null, id: kotlin.String? = null):
        NavDirections = TaxiNavGraphDirections.actionGlobalShortcut(shortcut, id)

    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(key)

    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(key)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToActiveBooking(key)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalRestoreAccountFail(key)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalStreethailPairing(key)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpStreetHail(key)

    public fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.actionGlobalScanner()

    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalManagePayment(key, animDirective)
  }
}
