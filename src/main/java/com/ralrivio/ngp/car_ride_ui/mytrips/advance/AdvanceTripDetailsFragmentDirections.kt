/*
 * Supplies the NavDirections objects that a screen passes to the Navigation component's
 * NavController to move to other destinations. Each method on the companion builds its result in
 * one of two ways. Actions that take no arguments wrap an action id from com.ralrivio.navigation.R
 * in ActionOnlyNavDirections. Actions with parameters forward them, in declaration order, to the
 * matching TaxiNavGraphDirections factory. None of the methods reads or writes shared state, so
 * they can be called in any order. The default values declared here decide what gets forwarded
 * when a caller leaves an argument out.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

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
 * The private constructor means this class is never instantiated. Callers reach the factories only
 * through the companion, for example AdvanceTripDetailsFragmentDirections.actionGlobalAccount().
 */
class AdvanceTripDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections pairs the action id with an empty argument bundle, so the
     * destination gets no arguments by this route. If the destination later needs one, this method
     * has to switch to the delegating form used further down.
     */
    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    public fun actionGlobalAccountDeletion(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    public fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * All three parameters have defaults, so a bare actionGlobalActivities() forwards IN_PROGRESS,
     * ALL and false. How shouldApplyArgs affects use of the other two values is not decided here.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType, shouldApplyArgs)

    /**
     * bookarideKey defaults to null and is forwarded as is, so a caller without a BookARideEntity
     * can still navigate. This method and actionGlobalBookARideBackToHome differ only in which
     * TaxiNavGraphDirections factory they call.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null):
        NavDirections = TaxiNavGraphDirections.bookARide(bookarideKey)

    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null):
        NavDirections = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    /**
     * The key is required and has no default, so callers must build BookingArgs first. The
     * single-key factories below follow the same pattern and add nothing to the key before
     * forwarding it.
     */
    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.bookingChangePayment(key)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    /**
     * This takes the same CancellationReasonArgs type as actionGlobalCancelReason but forwards to
     * carRidesBackToShopfront. Choosing between the two therefore chooses the destination, not the
     * payload.
     */
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * All four Strings are required and forwarded positionally. Because they share a type, swapped
     * arguments at a call site still compile, so keep the order tripType, tripCode, tripPurpose,
     * tripDescription.
     */
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String,
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode, tripPurpose,
        tripDescription)

    /**
     * animDirective defaults to VERTICAL here, while actionGlobalManagePayment,
     * actionGlobalToPickupDropOffFragment and actionGlobalToPromoCodeList default to DEFAULT. A
     * caller that omits it gets the default of the method it calls.
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections = TaxiNavGraphDirections.confirmBooking(key,
        animDirective)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    public fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    /**
     * Each flag defaults to false, so a bare call forwards false, false, false. Named arguments
     * avoid misordering three adjacent Booleans.
     */
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.failure(key)

    /**
     * Every parameter has a default, so a bare call forwards jobNo null, feedbackType -1,
     * Feature.Others, isDestination false and selectedLocation null. Callers setting only some of
     * these should use named arguments so values do not shift into the wrong slot.
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null,
    ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)

    public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    /**
     * animDirective defaults to DEFAULT and key is required. Both are forwarded unchanged to
     * managePayment.
     */
    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.managePayment(key,
        animDirective)

    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    /**
     * fromComfortProtectLanding defaults to false. The same flag and default appear on
     * actionGlobalRegisterOptIn and actionGlobalVerifyInfo, each forwarding to its own factory.
     */
    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false):
        NavDirections = TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterCabcharge(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public fun actionGlobalRegisterCardOnFile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false):
        NavDirections = TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    /**
     * serviceGroupContainerKey defaults to an empty String rather than null, so the forwarded
     * value is never null.
     */
    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * The key is nullable and defaults to null. It is the only Key-typed parameter in this class
     * that can be omitted.
     */
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    /**
     * R.id resolves against the navigation module's resource class imported above. Each action id
     * used with ActionOnlyNavDirections must therefore exist there, or the reference fails to
     * compile.
     */
    public fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

    /**
     * Both shortcut and id default to null, so a bare call forwards two nulls.
     */
    public fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.shortcut(shortcut, id)

    public fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    /**
     * refID is required and forwarded unchanged. Its spelling differs from refId in
     * actionGlobalToTripDetailsFragment, which matters at call sites that use named arguments.
     */
    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.toManageFavourites(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    /**
     * ratingDetailsEntity is required, while fromActivities defaults to false. To forward true, a
     * caller must pass it explicitly.
     */
    public fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity, fromActivities)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    /**
     * key is required and animDirective defaults to DEFAULT. Both go to toPickupDropOff in that
     * order.
     */
    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective:
        AnimDirective = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    /**
     * checkInAppRating has no default and comes first, while feature defaults to Feature.Others.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections = TaxiNavGraphDirections.toPostFeedback(checkInAppRating,
        feature)

    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs):
        NavDirections = TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    /**
     * refId, month and year are required Strings, showClose defaults to false and bookingDt
     * defaults to null. A three-argument call such as (refId, month, year) therefore forwards
     * (refId, month, year, false, null).
     */
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null,
    ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month, year, showClose,
        bookingDt)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    /**
     * whatsNew is required, and animDirective defaults to VERTICAL, as in
     * actionGlobalConfirmBooking.
     */
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    /**
     * Both parameters can be omitted, in which case a bare call forwards false and a null
     * SingPassDetail.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail:
        SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    /**
     * Only webViewData is required. The others default to false, an empty String, false and
     * Feature.Others, and all five values are forwarded in declaration order to webView.
     */
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others,
    ): NavDirections = TaxiNavGraphDirections.webView(webViewData, enableSupportDeeplink,
        titleService, changeHeaderPage, feature)

    /**
     * This name lacks the Global segment used by the other factories, yet it still delegates to
     * TaxiNavGraphDirections. When key is omitted, null is forwarded.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null):
        NavDirections = TaxiNavGraphDirections.ngpInsuranceSummary(key)

    /**
     * shouldShowButton defaults to false and is forwarded unchanged to toMaintenance.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)
  }
}
