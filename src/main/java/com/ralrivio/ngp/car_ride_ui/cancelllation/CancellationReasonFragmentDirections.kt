/*
 * Builds NavDirections for the global navigation actions used by the cancellation-reason screen,
 * exposed as factory functions on the companion object of a class that cannot be instantiated.
 * Argument-free actions wrap a resource id from the navigation module's R in
 * ActionOnlyNavDirections directly. Actions that carry arguments forward their parameters
 * unchanged, in declaration order, to the matching TaxiNavGraphDirections factory. No state is
 * kept between calls, so the functions can be called in any order, and a caller typically hands
 * the result to a NavController's navigate method.
 */
package com.ralrivio.ngp.car_ride_ui.cancelllation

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

class CancellationReasonFragmentDirections private constructor() {
  /**
   * Every member declares the NavDirections interface as its return type rather than a concrete
   * class, so argument-free and argument-carrying actions can go to the same navigate call.
   */
  companion object {
    /**
     * Argument-free form: the action id alone identifies the destination, and
     * ActionOnlyNavDirections supplies an empty argument bundle.
     */
    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    public fun actionGlobalAccountDeletion(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    public fun actionGlobalAccountSafety(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * With no arguments a caller gets IN_PROGRESS, ALL and false, so actionGlobalActivities()
     * forwards (IN_PROGRESS, ALL, false); the values are passed positionally, so any reordering
     * here must match the order TaxiNavGraphDirections.activities expects.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType,
        shouldApplyArgs)

    /**
     * The entity is nullable and defaults to null, so callers may omit it; null is then forwarded
     * unchanged.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    /**
     * Same parameter shape as actionGlobalBookARide but routed through a distinct factory,
     * bookARideBackToHome, so the two are not interchangeable even though they take the same
     * entity.
     */
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections
        = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    /**
     * The key has no default, so unlike the optional-argument actions a call cannot compile
     * without a BookingArgs value.
     */
    public fun actionGlobalBooking(`key`: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    public
        fun actionGlobalBookingChangePayment(`key`: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.bookingChangePayment(key)

    /**
     * Takes CancellationReasonArgs, the same argument type actionGlobalCarRidesBackToShopfront
     * accepts below, so changing that type affects both destinations.
     */
    public fun actionGlobalCancelReason(`key`: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    public
        fun actionGlobalCarRidesBackToShopfront(`key`: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * All four trip strings are required and non-null; an empty string is passed through, since no
     * check happens before forwarding.
     */
    public
        fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String,
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    /**
     * The transition defaults to VERTICAL here, while the manage-payment, pickup/drop-off and
     * promo-code actions default to DEFAULT; changing a default alters the transition for every
     * caller that omits the argument.
     */
    public
        fun actionGlobalConfirmBooking(`key`: ConfirmBookingArgs,
        animDirective: AnimDirective = AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.confirmBooking(key, animDirective)

    public
        fun actionGlobalDetailPayment(`key`: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    public fun actionGlobalEditMobile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    /**
     * All three flags default to false, so a bare call forwards (false, false, false); they are
     * passed in declaration order.
     */
    public
        fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    public fun actionGlobalFailure(`key`: FailureKey): NavDirections =
        TaxiNavGraphDirections.failure(key)

    /**
     * Every argument is optional: jobNo and selectedLocation default to null, feedbackType to -1,
     * feature to Feature.Others and isDestination to false, so actionGlobalFeedback() forwards
     * (null, -1, Others, false, null).
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null,
    ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    public fun actionGlobalFeedbackSearchAddress(`key`: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)

    public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    public fun actionGlobalLoginFragment(`key`: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    /**
     * animDirective defaults to DEFAULT and is forwarded as the second argument after the key.
     */
    public
        fun actionGlobalManagePayment(`key`: ManagePaymentArgs,
        animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.managePayment(key, animDirective)

    /**
     * notificationId is a required non-null String with no default, so callers must have an id
     * before navigating.
     */
    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    /**
     * optInSuccess and registerOptIn take the same single Boolean flag defaulting to false, and
     * actionGlobalVerifyInfo below takes it too; each forwards it unchanged.
     */
    public
        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    public
        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    public fun actionGlobalRestoreAccountFail(`key`: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    /**
     * The key defaults to an empty string instead of null, so the receiving factory always gets a
     * non-null String.
     */
    public
        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalSaveFavourite(`key`: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * Unlike the argument-free actionGlobalScanner, this action accepts an optional key that is
     * null when omitted.
     */
    public fun actionGlobalScannerGuideline(`key`: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    public fun actionGlobalSelectCountry(`key`: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    public fun actionGlobalShopFront(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_shopFront)

    /**
     * shortcut and id are optional and may be null independently; they are forwarded positionally,
     * shortcut first.
     */
    public
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.shortcut(shortcut, id)

    public fun actionGlobalSplashScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_splashScreen)

    public fun actionGlobalStreethailPairing(`key`: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    public fun actionGlobalToActiveBooking(`key`: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    /**
     * The Journey is optional; null is forwarded when it is omitted.
     */
    public
        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    public
        fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    public fun actionGlobalToCreatePinFragment(`key`: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)

    public fun actionGlobalToEditEmail(`key`: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    public
        fun actionGlobalToManageFavouritesFragment(`key`: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.toManageFavourites(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    /**
     * The rating details object is required and non-null, while fromActivities defaults to false.
     */
    public
        fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity,
            fromActivities)

    public fun actionGlobalToNgpStreetHail(`key`: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    public
        fun actionGlobalToOutstandingFeeCheckoutFragment(`key`: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    public
        fun actionGlobalToPickupDropOffFragment(`key`: PickUpDropOffArgs,
        animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    /**
     * checkInAppRating has no default and must be given explicitly, while feature falls back to
     * Feature.Others as in the feedback and web-view actions.
     */
    public
        fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

    public
        fun actionGlobalToPromoCodeList(`key`: PromoCodesArgs,
        animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    public
        fun actionGlobalToSearchLocationFragment(`key`: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    public fun actionGlobalToSearchingFragment(`key`: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    public
        fun actionGlobalToTipFeedbackSuccessFragment(`key`: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    /**
     * refId, month and year are required, showClose defaults to false and bookingDt to null, so a
     * call with three strings r, m, y forwards (r, m, y, false, null).
     */
    public
        fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null,
    ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month,
        year, showClose, bookingDt)

    public
        fun actionGlobalToVerifyEmailOtpFragment(`key`: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public fun actionGlobalToVerifyPinFragment(`key`: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    /**
     * The WhatsNew content is required; the transition defaults to VERTICAL, as in the
     * confirm-booking action.
     */
    public
        fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    /**
     * Both parameters are optional: the flag defaults to false and the detail object to null, and
     * both are forwarded in declaration order.
     */
    public
        fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false,
        singPassDetail: SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalVerifyOtpFragment(`key`: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    /**
     * Only webViewData is required; the two flags default to false, titleService to an empty
     * string and feature to Feature.Others, and all five are forwarded in declaration order.
     */
    public
        fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others,
    ): NavDirections = TaxiNavGraphDirections.webView(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    /**
     * Named without the Global prefix used by the other functions, yet it still delegates to
     * TaxiNavGraphDirections; the key is optional and null when omitted.
     */
    public fun actionNgpInsuranceSummaryFragment(`key`: InsuranceSummaryArgs? = null): NavDirections
        = TaxiNavGraphDirections.ngpInsuranceSummary(key)

    /**
     * shouldShowButton defaults to false, so a bare call forwards false to toMaintenance.
     */
    public
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)
  }
}
