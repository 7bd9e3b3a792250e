package com.ralrivio.ngp.car_ride_ui.promo.detail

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
 * Only the companion is usable, since the private constructor means no instance is ever created.
 * Every function forwards to the matching global action in TaxiNavGraphDirections, so destinations
 * and argument bundling live there. This file only sets the defaults a caller gets when navigating
 * from PromoCodeTCFragment.
 */
class PromoCodeTCFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAccount(): NavDirections = TaxiNavGraphDirections.actionGlobalAccount()

    fun actionGlobalAccountDeletion(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountDeletion()

    fun actionGlobalAccountSafety(): NavDirections = TaxiNavGraphDirections.actionGlobalAccountSafety()

    /**
     * Called with no arguments, this opens with IN_PROGRESS, ALL and shouldApplyArgs set to false.
     * All three are forwarded in this order.
     */
    fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalActivities(viewType, filterType,
        shouldApplyArgs)

    /**
     * bookarideKey may be null and is forwarded unchanged. The back-to-home variant below behaves
     * the same way.
     */
    fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)

    fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookARideBackToHome(bookarideKey)

    fun actionGlobalBooking(key: BookingArgs): NavDirections = TaxiNavGraphDirections.actionGlobalBooking(key)

    fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookingChangePayment(key)

    fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCancelReason(key)

    fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)

    /**
     * All four arguments are Strings passed positionally. Swapping two at a call site, or
     * reordering them here, still compiles and sends the wrong values. None of them has a default.
     */
    fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalChooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    /**
     * Defaults to a vertical transition, unlike the payment, pickup and promo list actions, which
     * default to AnimDirective.DEFAULT.
     */
    fun actionGlobalConfirmBooking(
      key: ConfirmBookingArgs,
      animDirective: AnimDirective = AnimDirective.VERTICAL,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalConfirmBooking(key, animDirective)

    fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalDetailPayment(key)

    fun actionGlobalEditMobile(): NavDirections = TaxiNavGraphDirections.actionGlobalEditMobile()

    fun actionGlobalEditName(): NavDirections = TaxiNavGraphDirections.actionGlobalEditName()

    /**
     * All three flags default to false and are forwarded by position. Since they are same-typed
     * Booleans, a reordering here would not be caught by the compiler.
     */
    fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalEditProfile(enableCDGComms,
        enable3rdComms, unsubscribeEmail)

    fun actionGlobalEnvironmentPicker(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

    fun actionGlobalFailure(key: FailureKey): NavDirections = TaxiNavGraphDirections.actionGlobalFailure(key)

    /**
     * Every default here is passed on explicitly, so it replaces any default the delegate
     * declares. When omitted, feedbackType falls back to -1 and feature to Feature.Others.
     * Changing a default here affects only callers of this class.
     */
    fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalFeedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(key)

    fun actionGlobalLanding(): NavDirections = TaxiNavGraphDirections.actionGlobalLanding()

    fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalLoginFragment(key)

    fun actionGlobalManagePayment(
      key: ManagePaymentArgs,
      animDirective: AnimDirective = AnimDirective.DEFAULT,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalManagePayment(key, animDirective)

    fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalNotifications(notificationId)

    /**
     * fromComfortProtectLanding defaults to false here, in actionGlobalRegisterOptIn and in
     * actionGlobalVerifyInfo.
     */
    fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

    fun actionGlobalRegisterCabcharge(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCabcharge()

    fun actionGlobalRegisterCardOnFile(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

    fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

    fun actionGlobalRegisterSingpass(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterSingpass()

    fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalRestoreAccountFail(key)

    fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey)

    fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalSaveFavourite(key)

    fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.actionGlobalScanner()

    fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

    fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalSelectCountry(key)

    fun actionGlobalShopFront(): NavDirections = TaxiNavGraphDirections.actionGlobalShopFront()

    /**
     * Both values may be null and are forwarded by position. As two nullable Strings, their order
     * must match the delegate's parameter order.
     */
    fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalShortcut(shortcut, id)

    fun actionGlobalSplashScreen(): NavDirections = TaxiNavGraphDirections.actionGlobalSplashScreen()

    fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalStreethailPairing(key)

    fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToActiveBooking(key)

    fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

    fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(refID)

    fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)

    fun actionGlobalToCompleteProfileFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()

    fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCreatePinFragment(key)

    fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToEditEmail(key)

    fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(key)

    fun actionGlobalToNgpComfortProtect(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

    /**
     * ratingDetailsEntity is required, while fromActivities defaults to false.
     */
    fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(ratingDetailsEntity,
        fromActivities)

    fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpStreetHail(key)

    fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()

    fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(key)

    fun actionGlobalToPickupDropOffFragment(
      key: PickUpDropOffArgs,
      animDirective: AnimDirective = AnimDirective.DEFAULT,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(key,
        animDirective)

    /**
     * checkInAppRating has no default and must always be supplied, whereas feature falls back to
     * Feature.Others.
     */
    fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating, feature)

    fun actionGlobalToPromoCodeList(
      key: PromoCodesArgs,
      animDirective: AnimDirective = AnimDirective.DEFAULT,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalToPromoCodeList(key, animDirective)

    fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(key)

    fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchingFragment(key)

    fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(key)

    /**
     * refId, month and year are all Strings forwarded by position. Keep this order aligned with
     * the delegate, because the compiler cannot catch a swap. bookingDt stays null unless given.
     */
    fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(refId, month, year,
        showClose, bookingDt)

    fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(key)

    fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyPinFragment(key)

    /**
     * Uses the vertical transition by default, matching actionGlobalConfirmBooking.
     */
    fun actionGlobalToWhatsNewFragment(
      whatsNew: WhatsNew,
      animDirective: AnimDirective = AnimDirective.VERTICAL,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(whatsNew,
        animDirective)

    /**
     * Both arguments are optional. singPassDetail is forwarded as null when omitted.
     */
    fun actionGlobalVerifyInfo(
      fromComfortProtectLanding: Boolean = false,
      singPassDetail: SingPassDetail? = null,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalVerifyInfo(fromComfortProtectLanding,
        singPassDetail)

    fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(key)

    /**
     * Only webViewData is required, and the four trailing options keep the defaults shown unless
     * passed. enableSupportDeeplink and changeHeaderPage are both Booleans, so their positional
     * order matters.
     */
    fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalWebViewFragment(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    /**
     * key may be null and is forwarded as-is, in the same way as actionGlobalScannerGuideline and
     * actionGlobalToAddEditJourneyFragment.
     */
    fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key)

    fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)
  }
}
