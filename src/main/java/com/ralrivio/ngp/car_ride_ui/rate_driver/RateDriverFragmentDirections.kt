package com.ralrivio.ngp.car_ride_ui.rate_driver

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
 * Holds no state and cannot be built; every action lives in the companion and forwards unchanged
 * to TaxiNavGraphDirections. So each name, parameter order and default here must stay the same as
 * in that graph, or callers from this screen reach a different target than callers elsewhere.
 */
public class RateDriverFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalAccount(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccount()

    public fun actionGlobalAccountDeletion(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountDeletion()

    public fun actionGlobalAccountSafety(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountSafety()

    /**
     * With no arguments the activities screen gets IN_PROGRESS, ALL and shouldApplyArgs false.
     * Callers pass true for the last flag when the view and filter they send should take effect.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalActivities(viewType, filterType,
        shouldApplyArgs)

    /**
     * The key is nullable and defaults to null, so the screen can be opened with no prefilled
     * ride. The back-to-home variant below takes the same optional key.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)

    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null):
        NavDirections = TaxiNavGraphDirections.actionGlobalBookARideBackToHome(bookarideKey)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBooking(key)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookingChangePayment(key)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCancelReason(key)

    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)

    /**
     * All four parameters are plain Strings with no defaults, so swapping two at a call site still
     * compiles and sends the wrong values. Named arguments keep tripType, tripCode, tripPurpose
     * and tripDescription in their slots.
     */
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalChooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    /**
     * Opens with AnimDirective.VERTICAL unless told otherwise, unlike the payment, pickup and
     * promo actions that default to AnimDirective.DEFAULT. Changing one default changes the
     * transition for every caller that leaves it out.
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.actionGlobalConfirmBooking(key, animDirective)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalDetailPayment(key)

    public fun actionGlobalEditMobile(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEditMobile()

    public fun actionGlobalEditName(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEditName()

    /**
     * The three flags share one type and default to false. A call such as
     * actionGlobalEditProfile(true) sets only enableCDGComms, so the order here decides which flag
     * a positional value turns on.
     */
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalEditProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalFailure(key)

    /**
     * Every argument is optional. A bare call sends jobNo null, feedbackType -1, Feature.Others,
     * isDestination false and no selectedLocation. Callers that need a real feedback type must
     * pass it, because -1 is forwarded unchanged.
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalFeedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(key)

    public fun actionGlobalLanding(): NavDirections = TaxiNavGraphDirections.actionGlobalLanding()

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalLoginFragment(key)

    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalManagePayment(key, animDirective)

    /**
     * A notification id is required; no default is given.
     */
    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalNotifications(notificationId)

    /**
     * The same fromComfortProtectLanding flag, false by default, is taken by the opt-in, register
     * opt-in and verify-info actions. Callers coming from that landing must pass true to each.
     */
    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCabcharge()

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterSingpass()

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalRestoreAccountFail(key)

    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalSaveFavourite(key)

    public fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.actionGlobalScanner()

    /**
     * The guideline key is optional and defaults to null.
     */
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalSelectCountry(key)

    public fun actionGlobalShopFront(): NavDirections =
        TaxiNavGraphDirections.actionGlobalShopFront()

    /**
     * Both shortcut and id may be null, and a bare call forwards null for each.
     */
    public fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalShortcut(shortcut, id)

    public fun actionGlobalSplashScreen(): NavDirections =
        TaxiNavGraphDirections.actionGlobalSplashScreen()

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalStreethailPairing(key)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToActiveBooking(key)

    /**
     * A null journey, the default, is forwarded as null.
     */
    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(refID)

    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCreatePinFragment(key)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToEditEmail(key)

    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

    /**
     * The rating details are required; fromActivities defaults to false for callers outside the
     * activities list.
     */
    public fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(ratingDetailsEntity,
        fromActivities)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpStreetHail(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(key)

    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective:
        AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(key, animDirective)

    /**
     * checkInAppRating has no default and must be chosen at each call; feature falls back to
     * Feature.Others.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating, feature)

    public fun actionGlobalToPromoCodeList(
      key: PromoCodesArgs,
      animDirective: AnimDirective = AnimDirective.DEFAULT,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalToPromoCodeList(key, animDirective)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchingFragment(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections
        = TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(key)

    /**
     * refId, month and year are all Strings passed by position, so a swapped month and year
     * compiles without error. bookingDt defaults to null and showClose to false when the caller
     * leaves them out.
     */
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(refId, month, year,
        showClose, bookingDt)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(key)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyPinFragment(key)

    /**
     * Shares the VERTICAL default with confirm booking; a WhatsNew value is required and is
     * forwarded as given.
     */
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(whatsNew, animDirective)

    /**
     * Both arguments are optional; singPassDetail stays null unless the caller has one to pass.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false,
        singPassDetail: SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(key)

    /**
     * Only webViewData is required. Deeplink support and the header change stay off, and feature
     * is Feature.Others, unless set by name.
     */
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalWebViewFragment(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    /**
     * The summary key is optional, so the action can be used with no arguments.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key)

    /**
     * The button flag is false unless the caller asks for it.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)
  }
}
