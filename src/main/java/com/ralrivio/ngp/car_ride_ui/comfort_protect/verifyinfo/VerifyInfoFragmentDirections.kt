/*
 * Builds NavDirections values for the navigation actions reachable from the verify-info screen, so
 * a caller can hand the result to a NavController without naming action ids itself. Actions that
 * carry no arguments are built here directly as ActionOnlyNavDirections from an id in the
 * navigation R class. Every other method passes its parameters unchanged to the matching
 * TaxiNavGraphDirections method and returns that result. The holder class keeps no state and
 * cannot be instantiated, so all entry points live on the companion object and can be called in
 * any order.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.navigation.R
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
 * The private constructor leaves the class with no instances and no per-instance data, so each
 * call builds a fresh directions value.
 */
class VerifyInfoFragmentDirections private constructor() {
  public companion object {
    /**
     * This is the only action here whose id names the verify-info fragment as its source;
     * ActionOnlyNavDirections carries just that id with an empty argument bundle, so the exclusion
     * list screen receives no arguments.
     */
    public fun actionNgpVerifyInfoFragmentToNgpExclusionListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ngpVerifyInfoFragment_to_ngpExclusionListFragment)

    /**
     * key defaults to null, so a caller may omit it; what a null key means is decided by
     * TaxiNavGraphDirections.ngpInsuranceSummary, not here.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null):
        NavDirections = TaxiNavGraphDirections.ngpInsuranceSummary(key)

    /**
     * shouldShowButton defaults to false, so actionToMaintenanceFragment() and
     * actionToMaintenanceFragment(false) produce the same directions.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)

    /**
     * This method and actionGlobalCancelReason take the same CancellationReasonArgs type but call
     * different graph methods, so picking the method is what picks the action for a given key.
     */
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs):
        NavDirections = TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * notificationId is non-null with no default, so every caller must supply one.
     */
    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    /**
     * serviceGroupContainerKey defaults to an empty string, so a caller with no key gets the same
     * directions as one that passes "" explicitly.
     */
    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    /**
     * Both parameters have defaults, so a call with no arguments forwards (false, null); named
     * arguments let a caller pass only singPassDetail.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail:
        SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs):
        NavDirections = TaxiNavGraphDirections.feedbackSearchAddress(key)

    /**
     * animDirective defaults to AnimDirective.DEFAULT here, whereas the WhatsNew and
     * confirm-booking actions default to VERTICAL; an explicit argument overrides either default.
     */
    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    /**
     * With no arguments this forwards IN_PROGRESS, ALL and false; how shouldApplyArgs affects the
     * other two values is left to the graph method.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType,
        shouldApplyArgs)

    /**
     * Three independent flags, each false by default, are forwarded in the same order they are
     * declared here.
     */
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    /**
     * Global action that takes no arguments, so it is built locally from the action id rather than
     * through TaxiNavGraphDirections.
     */
    public fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    /**
     * This method, actionGlobalVerifyInfo and actionGlobalOptInSuccess all take a
     * fromComfortProtectLanding flag defaulting to false; each forwards it to its own graph
     * method.
     */
    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    /**
     * Defaults are null for jobNo and selectedLocation, -1 for feedbackType, Feature.Others for
     * feature and false for isDestination. All five are forwarded by position, so any change to
     * their order must match the graph call.
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null
    ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature,
        isDestination, selectedLocation)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    /**
     * whatsNew is required, while animDirective falls back to VERTICAL when omitted.
     */
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    public fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    public fun actionGlobalSplashScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_splashScreen)

    /**
     * Only webViewData is required. The other four default to false, an empty string, false and
     * Feature.Others, and are forwarded by position in that order.
     */
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others
    ): NavDirections = TaxiNavGraphDirections.webView(webViewData,
        enableSupportDeeplink, titleService, changeHeaderPage, feature)

    public fun actionGlobalAccountSafety(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * checkInAppRating has no default, unlike most boolean flags in this object, so every caller
     * must state it.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections = TaxiNavGraphDirections.toPostFeedback(
        checkInAppRating, feature)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs):
        NavDirections = TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * key is optional and defaults to null, which is forwarded as is.
     */
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    /**
     * animDirective defaults to VERTICAL, so a caller passing only key gets (key,
     * AnimDirective.VERTICAL).
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.confirmBooking(key, animDirective)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.failure(key)

    /**
     * bookarideKey is optional and defaults to null. actionGlobalBookARideBackToHome takes the
     * same optional entity but calls a different graph method.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs):
        NavDirections = TaxiNavGraphDirections.toManageFavourites(key)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    /**
     * refId, month and year are required strings; showClose defaults to false and bookingDt to
     * null. For example, calling with only the three required strings forwards them followed by
     * false and null.
     */
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null
    ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month,
        year, showClose, bookingDt)

    /**
     * Both strings are optional and default to null, so a call with no arguments forwards (null,
     * null).
     */
    public fun actionGlobalShortcut(shortcut: String? = null, fromDeepLink: String? = null):
        NavDirections = TaxiNavGraphDirections.shortcut(shortcut, fromDeepLink)

    /**
     * ratingDetailsEntity is required; fromActivities defaults to false when the caller does not
     * come from the activities list.
     */
    public fun actionGlobalToNgpRateDriverFragment(
      ratingDetailsEntity: NgpRatingDetails,
      fromActivities: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity,
        fromActivities)

    public fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    /**
     * animDirective defaults to DEFAULT here, matching the promo code and manage payment actions.
     */
    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    /**
     * As with the pickup and promo code actions, an omitted animDirective becomes
     * AnimDirective.DEFAULT before forwarding.
     */
    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.managePayment(key, animDirective)

    public fun actionGlobalEditMobile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs):
        NavDirections = TaxiNavGraphDirections.bookingChangePayment(key)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    public fun actionGlobalAccountDeletion(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    /**
     * isFromAirport defaults to false, so actionGlobalToAirportRideFragment() forwards false.
     */
    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    /**
     * All four parameters are required Strings forwarded in declaration order. Because they share
     * one type, the compiler cannot catch swapped arguments at a call site, so named arguments
     * make calls clearer.
     */
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode,
        tripPurpose, tripDescription)

    /**
     * journey defaults to null, so a call with no argument forwards null to the add/edit journey
     * graph method.
     */
    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null):
        NavDirections = TaxiNavGraphDirections.toAddEditJourney(journey)

    /**
     * key is required and is forwarded unchanged.
     */
    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)
  }
}
