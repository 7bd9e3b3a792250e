package com.ralrivio.ngp.car_ride_ui.comfort_protect.viewactivity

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
 * Holds only companion functions and cannot be instantiated. Each function forwards its arguments
 * unchanged to the matching TaxiNavGraphDirections action, so this fragment reaches the graph's
 * global actions with no routing of its own.
 */
public class ViewActivityFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalAccount(): NavDirections = TaxiNavGraphDirections.actionGlobalAccount()

    public fun actionGlobalAccountDeletion(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountDeletion()

    public fun actionGlobalAccountSafety(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountSafety()

    /**
     * The defaults shown here are the ones that take effect, because every argument is always
     * passed to TaxiNavGraphDirections explicitly. Changing a default on TaxiNavGraphDirections
     * does not change the behaviour of calls made through this class. With no arguments this opens
     * IN_PROGRESS with the ALL filter and shouldApplyArgs false.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalActivities(viewType, filterType,
        shouldApplyArgs)

    /**
     * The key is nullable and defaults to null, so the action can be built without a
     * BookARideEntity. The back-to-home variant below takes the same optional key.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)

    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections
        = TaxiNavGraphDirections.actionGlobalBookARideBackToHome(bookarideKey)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBooking(key)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookingChangePayment(key)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCancelReason(key)

    /**
     * Takes the same CancellationReasonArgs type as actionGlobalCancelReason, so one key value can
     * be handed to either action.
     */
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)

    /**
     * All four trip strings are required and have no defaults, so every caller must supply each
     * one, even when a value does not apply.
     */
    public
        fun actionGlobalChooseProfile(
        tripType: String,
        tripCode: String,
        tripPurpose: String,
        tripDescription: String,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalChooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    /**
     * Confirm booking defaults to AnimDirective.VERTICAL, like the What's New screen. Manage
     * payment, pickup/drop-off and promo code list default to AnimDirective.DEFAULT instead, so
     * callers must pass a directive to get a different transition.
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

    public
        /**
         * All three communication flags default to false. A caller that needs any of them enabled
         * must pass it by name.
         */
        fun actionGlobalEditProfile(
        enableCDGComms: Boolean = false,
        enable3rdComms: Boolean = false,
        unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalEditProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    public
        fun actionGlobalEnvironmentPicker(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalFailure(key)

    /**
     * Every parameter is optional. With no arguments, jobNo is null, feedbackType is -1, feature
     * is Feature.Others, isDestination is false and selectedLocation is null, and these values are
     * forwarded as they are.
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
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.actionGlobalManagePayment(key, animDirective)

    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalNotifications(notificationId)

    /**
     * fromComfortProtectLanding defaults to false. The register opt-in and verify-info actions
     * take the same flag with the same default.
     */
    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCabcharge()

    public
        fun actionGlobalRegisterCardOnFile(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterSingpass()

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalRestoreAccountFail(key)

    public
        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalSaveFavourite(key)

    public fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.actionGlobalScanner()

    /**
     * The key may be omitted, and null is then forwarded.
     */
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalSelectCountry(key)

    public fun actionGlobalShopFront(): NavDirections = TaxiNavGraphDirections.actionGlobalShopFront()

    /**
     * Both shortcut and id default to null and are forwarded independently, so either one may be
     * given without the other.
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
     * Omitting journey forwards null.
     */
    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(refID)

    /**
     * isFromAirport defaults to false.
     */
    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)

    public
        fun actionGlobalToCompleteProfileFragment(): NavDirections =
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
     * fromActivities defaults to false. Callers opening the rating screen from the activities list
     * must set it explicitly.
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

    public
        fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs,
        animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(key, animDirective)

    /**
     * checkInAppRating has no default and must always be given. The feature argument falls back to
     * Feature.Others.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections = TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating,
        feature)

    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.actionGlobalToPromoCodeList(key, animDirective)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchingFragment(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(key)

    /**
     * refId, month and year are required Strings, so the caller must format month and year itself.
     * bookingDt stays null and showClose stays false unless they are given.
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

    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections = TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(whatsNew,
        animDirective)

    /**
     * Both arguments are optional. When singPassDetail is omitted, null is forwarded.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail:
        SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(key)

    /**
     * Only webViewData is required. The remaining flags default to false, the title to an empty
     * string and the feature to Feature.Others.
     */
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalWebViewFragment(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    public
        /**
         * The key may be omitted, and null is then forwarded.
         */
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key)

    public
        /**
         * shouldShowButton defaults to false.
         */
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)
  }
}
