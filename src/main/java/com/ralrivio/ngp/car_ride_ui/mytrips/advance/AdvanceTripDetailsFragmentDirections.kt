package com.ralrivio.ngp.car_ride_ui.mytrips.advance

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
 * Holds only companion functions; the private constructor means it is never instantiated. Each
 * function forwards to TaxiNavGraphDirections.GlobalActions, so every entry here is a graph-wide
 * action. Every argument, defaults included, is forwarded explicitly. The defaults declared in
 * this class therefore decide what callers of this class get, whatever GlobalActions declares for
 * the same parameter. A changed default must be changed here as well.
 */
class AdvanceTripDetailsFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalAccount(): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalAccount()

    public fun actionGlobalAccountDeletion(): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalAccountDeletion()

    public fun actionGlobalAccountSafety(): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalAccountSafety()

    /**
     * Omitting every argument opens the IN_PROGRESS view with the ALL filter and shouldApplyArgs
     * set to false. These three values are sent even when the caller passes none.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalActivities(viewType, filterType, shouldApplyArgs)

    /**
     * The entity is optional and defaults to null. The same nullable argument is forwarded
     * unchanged whether or not a caller supplies it.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null):
        NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalBookARide(bookarideKey)

    /**
     * Takes the same optional BookARideEntity as actionGlobalBookARide but resolves to a different
     * global action. Swapping one for the other still compiles.
     */
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null):
        NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalBookARideBackToHome(bookarideKey)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalBooking(key)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalBookingChangePayment(key)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalCancelReason(key)

    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalCarRidesBackToShopfront(key)

    /**
     * All four parameters are non-null Strings passed on by position. Swapping two of them still
     * compiles but delivers the values under the wrong argument names, so keep the order tripType,
     * tripCode, tripPurpose, tripDescription.
     */
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String,
    ): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalChooseProfile(tripType, tripCode, tripPurpose,
        tripDescription)

    /**
     * The animation defaults to VERTICAL here, while ManagePayment, PickupDropOff and
     * PromoCodeList default to DEFAULT. Callers relying on the default get different transitions
     * per destination.
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalConfirmBooking(key,
        animDirective)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalDetailPayment(key)

    public fun actionGlobalEditMobile(): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalEditMobile()

    public fun actionGlobalEditName(): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalEditName()

    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalEditProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalEnvironmentPicker()

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalFailure(key)

    /**
     * With no arguments, jobNo is null, feedbackType is -1 and feature is Feature.Others. They are
     * forwarded unchanged, so the destination receives -1 rather than a missing value.
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null,
    ): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalFeedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalFeedbackSearchAddress(key)

    public fun actionGlobalLanding(): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalLanding()

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalLoginFragment(key)

    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalManagePayment(key,
        animDirective)

    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalNotifications(notificationId)

    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false):
        NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalOptInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterCabcharge(): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalRegisterCabcharge()

    public fun actionGlobalRegisterCardOnFile(): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalRegisterCardOnFile()

    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false):
        NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalRegisterOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalRegisterSingpass()

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalRestoreAccountFail(key)

    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalSFServices(serviceGroupContainerKey)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalSaveFavourite(key)

    public fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalScanner()

    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalScannerGuideline(key)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalSelectCountry(key)

    public fun actionGlobalShopFront(): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalShopFront()

    /**
     * Both values are nullable Strings with null defaults. A call with a single positional
     * argument fills shortcut and leaves id null.
     */
    public fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalShortcut(shortcut, id)

    public fun actionGlobalSplashScreen(): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalSplashScreen()

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalStreethailPairing(key)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToActiveBooking(key)

    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToAddEditJourneyFragment(journey)

    /**
     * refID is a non-null String forwarded unchanged; this is the action that targets this same
     * fragment.
     */
    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToAdvanceTripDetailsFragment(refID)

    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToAirportRideFragment(isFromAirport)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToCompleteProfileFragment()

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToCreatePinFragment(key)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToEditEmail(key)

    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToManageFavouritesFragment(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToNgpComfortProtect()

    /**
     * ratingDetailsEntity is required; fromActivities defaults to false unless the caller is
     * opening the rating screen from the activities list.
     */
    public fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToNgpRateDriverFragment(ratingDetailsEntity, fromActivities)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToNgpStreetHail(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToOnboardingPermissionFragment()

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalToOutstandingFeeCheckoutFragment(key)

    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective:
        AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToPickupDropOffFragment(key, animDirective)

    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalToPostFeedbackFragment(checkInAppRating,
        feature)

    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToPromoCodeList(key, animDirective)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToSearchLocationFragment(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToSearchingFragment(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs):
        NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalToTipFeedbackSuccessFragment(key)

    /**
     * refId, month and year are all Strings and are forwarded by position, so a swapped call still
     * compiles. Named arguments at call sites keep them apart. bookingDt may be null and is
     * forwarded as null when omitted.
     */
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null,
    ): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalToTripDetailsFragment(refId, month, year, showClose,
        bookingDt)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToVerifyEmailOtpFragment(key)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToVerifyPinFragment(key)

    /**
     * whatsNew is required and non-null; the animation defaults to VERTICAL, the same as
     * ConfirmBooking.
     */
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalToWhatsNewFragment(whatsNew, animDirective)

    /**
     * Both values are optional. singPassDetail is forwarded as null when omitted, and
     * fromComfortProtectLanding as false.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail:
        SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalVerifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionGlobalVerifyOtpFragment(key)

    /**
     * Only webViewData is required. The remaining four arguments fall back to false, an empty
     * title, false and Feature.Others, and are all forwarded.
     */
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others,
    ): NavDirections = TaxiNavGraphDirections.GlobalActions.actionGlobalWebViewFragment(webViewData, enableSupportDeeplink,
        titleService, changeHeaderPage, feature)

    /**
     * The key may be null and defaults to null, so the action is valid without
     * InsuranceSummaryArgs.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null):
        NavDirections = TaxiNavGraphDirections.GlobalActions.actionNgpInsuranceSummaryFragment(key)

    /**
     * shouldShowButton defaults to false when omitted.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.GlobalActions.actionToMaintenanceFragment(shouldShowButton)
  }
}
