package com.ralrivio.ngp.car_ride_ui.cancelllation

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
 * This class holds no state and cannot be instantiated. Every entry in the companion returns
 * whatever TaxiNavGraphDirections builds for the matching global action, so destinations and
 * argument handling are defined there. Defaults declared in this class are filled in before
 * delegating, so changing one only affects callers that go through this class.
 */
class CancellationReasonFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalAccount(): NavDirections = TaxiNavGraphDirections.actionGlobalAccount()

    public fun actionGlobalAccountDeletion(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountDeletion()

    public fun actionGlobalAccountSafety(): NavDirections =
        TaxiNavGraphDirections.actionGlobalAccountSafety()

    /**
     * With no arguments this requests IN_PROGRESS, ALL and shouldApplyArgs false, and all three
     * values are forwarded unchanged.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalActivities(viewType, filterType,
        shouldApplyArgs)

    /**
     * The key is optional and null by default. actionGlobalBookARideBackToHome accepts the same
     * entity type, so the two differ only in the action they delegate to.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)

    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections
        = TaxiNavGraphDirections.actionGlobalBookARideBackToHome(bookarideKey)

    public fun actionGlobalBooking(`key`: BookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBooking(key)

    public
        fun actionGlobalBookingChangePayment(`key`: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalBookingChangePayment(key)

    /**
     * This action and actionGlobalCarRidesBackToShopfront take the same CancellationReasonArgs
     * type. The caller selects the route by which method it calls, not by anything in the key.
     */
    public fun actionGlobalCancelReason(`key`: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCancelReason(key)

    public
        fun actionGlobalCarRidesBackToShopfront(`key`: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)

    /**
     * All four parameters are required Strings with no defaults. A call with two of them swapped
     * still compiles, so positional callers must keep the order tripType, tripCode, tripPurpose,
     * tripDescription.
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
     * The animation defaults to VERTICAL here and in actionGlobalToWhatsNewFragment. Manage
     * payment, pickup/drop-off and the promo code list default to DEFAULT instead, so a bare call
     * animates differently depending on the target.
     */
    public
        fun actionGlobalConfirmBooking(`key`: ConfirmBookingArgs,
        animDirective: AnimDirective = AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.actionGlobalConfirmBooking(key, animDirective)

    public
        fun actionGlobalDetailPayment(`key`: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalDetailPayment(key)

    public fun actionGlobalEditMobile(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEditMobile()

    public fun actionGlobalEditName(): NavDirections = TaxiNavGraphDirections.actionGlobalEditName()

    /**
     * All three communication flags default to false, so a bare call forwards three false values
     * rather than leaving them unset.
     */
    public
        fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalEditProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

    public fun actionGlobalFailure(`key`: FailureKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalFailure(key)

    /**
     * Every argument is optional. With no arguments jobNo and selectedLocation are null,
     * feedbackType is -1, feature is Feature.Others and isDestination is false, and all of these
     * are forwarded as they are.
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalFeedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    public fun actionGlobalFeedbackSearchAddress(`key`: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(key)

    public fun actionGlobalLanding(): NavDirections = TaxiNavGraphDirections.actionGlobalLanding()

    public fun actionGlobalLoginFragment(`key`: LoginKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalLoginFragment(key)

    public
        fun actionGlobalManagePayment(`key`: ManagePaymentArgs,
        animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalManagePayment(key, animDirective)

    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalNotifications(notificationId)

    public
        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCabcharge()

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

    public
        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        TaxiNavGraphDirections.actionGlobalRegisterSingpass()

    public fun actionGlobalRestoreAccountFail(`key`: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalRestoreAccountFail(key)

    /**
     * The default empty string is forwarded unchanged.
     */
    public
        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey)

    public fun actionGlobalSaveFavourite(`key`: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalSaveFavourite(key)

    public fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.actionGlobalScanner()

    public fun actionGlobalScannerGuideline(`key`: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

    public fun actionGlobalSelectCountry(`key`: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalSelectCountry(key)

    public fun actionGlobalShopFront(): NavDirections =
        TaxiNavGraphDirections.actionGlobalShopFront()

    /**
     * Both values are nullable and default to null, so a bare call forwards two nulls.
     */
    public
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalShortcut(shortcut, id)

    public fun actionGlobalSplashScreen(): NavDirections =
        TaxiNavGraphDirections.actionGlobalSplashScreen()

    public fun actionGlobalStreethailPairing(`key`: PairingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalStreethailPairing(key)

    public fun actionGlobalToActiveBooking(`key`: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToActiveBooking(key)

    public
        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

    public
        fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(refID)

    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()

    public fun actionGlobalToCreatePinFragment(`key`: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToCreatePinFragment(key)

    public fun actionGlobalToEditEmail(`key`: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToEditEmail(key)

    public
        fun actionGlobalToManageFavouritesFragment(`key`: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

    /**
     * The rating details are required. fromActivities defaults to false, so callers coming from
     * the activities list must pass true explicitly.
     */
    public
        fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(ratingDetailsEntity,
            fromActivities)

    public fun actionGlobalToNgpStreetHail(`key`: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToNgpStreetHail(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()

    public
        fun actionGlobalToOutstandingFeeCheckoutFragment(`key`: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(key)

    public
        fun actionGlobalToPickupDropOffFragment(`key`: PickUpDropOffArgs,
        animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(key, animDirective)

    /**
     * checkInAppRating has no default and must always be supplied. feature falls back to
     * Feature.Others.
     */
    public
        fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating, feature)

    public
        fun actionGlobalToPromoCodeList(`key`: PromoCodesArgs,
        animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.actionGlobalToPromoCodeList(key, animDirective)

    public
        fun actionGlobalToSearchLocationFragment(`key`: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(key)

    public fun actionGlobalToSearchingFragment(`key`: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToSearchingFragment(key)

    public
        fun actionGlobalToTipFeedbackSuccessFragment(`key`: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(key)

    /**
     * refId, month and year are required Strings, so a positional call that swaps month and year
     * still compiles. showClose defaults to false and bookingDt to null.
     */
    public
        fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(refId, month,
        year, showClose, bookingDt)

    public
        fun actionGlobalToVerifyEmailOtpFragment(`key`: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(key)

    public fun actionGlobalToVerifyPinFragment(`key`: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalToVerifyPinFragment(key)

    public
        fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(whatsNew, animDirective)

    /**
     * Both arguments are optional: the flag defaults to false and singPassDetail to null.
     */
    public
        fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false,
        singPassDetail: SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalVerifyOtpFragment(`key`: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(key)

    /**
     * Only webViewData is required. The title defaults to an empty string, both flags to false,
     * and feature to Feature.Others.
     */
    public
        fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others,
    ): NavDirections = TaxiNavGraphDirections.actionGlobalWebViewFragment(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    /**
     * The key is nullable and defaults to null, as in actionGlobalScannerGuideline. Most other
     * key-taking actions here require a non-null key.
     */
    public fun actionNgpInsuranceSummaryFragment(`key`: InsuranceSummaryArgs? = null): NavDirections
        = TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key)

    public
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)
  }
}
