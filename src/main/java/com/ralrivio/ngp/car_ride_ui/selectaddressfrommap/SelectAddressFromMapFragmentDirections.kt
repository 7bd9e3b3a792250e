/*
 * Builds the navigation directions that let the select-address-from-map screen reach the global
 * destinations of the taxi navigation graph. Each factory does one of two things. It either wraps
 * a bare action id from the navigation module's R in ActionOnlyNavDirections, or it forwards its
 * parameters unchanged and in order to the matching TaxiNavGraphDirections factory. No state is
 * kept, so calls can be made in any order and as often as needed. Because every parameter is
 * passed to the delegate explicitly, the default values declared here, not any the delegate may
 * declare, decide what a caller gets when it leaves an argument out.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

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
 * The private constructor means the class is never instantiated, so the factories are reached only
 * through the companion object.
 */
class SelectAddressFromMapFragmentDirections private constructor() {
  /**
   * The companion keeps no fields. Every id-only factory builds a new ActionOnlyNavDirections on
   * each call, which the library gives an empty argument bundle.
   */
  companion object {
    /**
     * Omitting every argument forwards IN_PROGRESS, ALL and false. A caller only has to pass what
     * differs from those values, for example the filter type alone.
     */
    public
        fun actionGlobalActivities(viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
        filterType: ActivitiesFilterType = ActivitiesFilterType.ALL, shouldApplyArgs:
        Boolean = false): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType, shouldApplyArgs)

    /**
     * An id-only factory carries no arguments, so the destination reached through this action id
     * gets nothing from this call.
     */
    public
        fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    public
        fun actionGlobalAccountDeletion(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    public
        fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)

    /**
     * Leaving bookarideKey out forwards null itself, not an empty entity, so the destination
     * receives a null key.
     */
    public
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    /**
     * Takes the same nullable key type as actionGlobalBookARide but calls a different delegate
     * factory. Passing nothing still forwards null.
     */
    public
        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    /**
     * This factory and the two that follow take a required key with no default and hand it
     * straight to the delegate.
     */
    public
        fun actionGlobalBooking(key: BookingArgs): NavDirections = TaxiNavGraphDirections.booking(key)

    public
        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
        TaxiNavGraphDirections.bookingChangePayment(key)

    public
        fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    /**
     * Forwards a CancellationReasonArgs key to carRidesBackToShopfront exactly as given.
     */
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * All four parameters are plain Strings passed by position. Swapping two of them here or in
     * the delegate still compiles but sends each value to the wrong argument, so keep the order in
     * step.
     */
    public
        fun actionGlobalChooseProfile(
        tripType: String,
        tripCode: String,
        tripPurpose: String,
        tripDescription: String,
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode, tripPurpose, tripDescription)

    /**
     * The animation defaults to VERTICAL here. actionGlobalManagePayment,
     * actionGlobalToPickupDropOffFragment and actionGlobalToPromoCodeList default to DEFAULT
     * instead. Changing a default changes the transition for every caller that leaves it out.
     */
    public
        fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections = TaxiNavGraphDirections.confirmBooking(key, animDirective)

    public
        fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    /**
     * Id-only, like actionGlobalEditName below, so there is nothing to pass.
     */
    public
        fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)

    public
        fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    /**
     * Three Booleans, all false by default and passed by position. Named arguments at call sites
     * keep one flag from landing in another's slot.
     */
    public
        fun actionGlobalEditProfile(
        enableCDGComms: Boolean = false,
        enable3rdComms: Boolean = false,
        unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms, unsubscribeEmail)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    /**
     * The failure key is required. A caller cannot reach this destination without building one.
     */
    public
        fun actionGlobalFailure(key: FailureKey): NavDirections = TaxiNavGraphDirections.failure(key)

    /**
     * A bare call forwards null, -1, Feature.Others, false and null in that order. The -1 is sent
     * as is, and this code gives it no meaning of its own.
     */
    public
        fun actionGlobalFeedback(
        jobNo: String? = null,
        feedbackType: Int = -1,
        feature: Feature = Feature.Others,
        isDestination: Boolean = false,
        selectedLocation: NgpAddress? = null,
    ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature, isDestination,
            selectedLocation)

    public
        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)

    public
        fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    /**
     * The login key is required and passed through unchanged.
     */
    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    public
        fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.managePayment(key, animDirective)

    /**
     * notificationId is required and non-null, with no default.
     */
    public
        fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    /**
     * actionGlobalRegisterOptIn and actionGlobalVerifyInfo also take fromComfortProtectLanding
     * with a false default, and all three forward it unchanged.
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

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    /**
     * The empty-string default is forwarded as a non-null String, so the delegate never sees null
     * here.
     */
    public
        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public
        fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    public fun actionGlobalScanner(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * The key is nullable and defaults to null, so a caller with nothing to pass can simply leave
     * it out.
     */
    public
        fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    public fun actionGlobalShopFront(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_shopFront)

    /**
     * Both parameters are nullable Strings defaulting to null and are passed by position.
     * Supplying only one by position fills shortcut, not id.
     */
    public
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.shortcut(shortcut, id)

    public fun actionGlobalSplashScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_splashScreen)

    public
        fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    public
        fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    /**
     * The factory name ends in Fragment but the delegate is toAddEditJourney. Renaming one does
     * not rename the other. A missing journey is forwarded as null.
     */
    public
        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    /**
     * refID is required. The matching trip-details factory further down takes refId with different
     * casing.
     */
    public
        fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    /**
     * isFromAirport defaults to false when it is left out.
     */
    public
        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    public
        fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)

    public
        fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    public
        fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.toManageFavourites(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    /**
     * The rating details are required. fromActivities is false unless the caller sets it.
     */
    public
        fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails,
        fromActivities: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity, fromActivities)

    public
        fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    public
        fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    public
        fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    /**
     * The key is required and the animation defaults to DEFAULT.
     */
    public
        fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective = AnimDirective.DEFAULT):
        NavDirections = TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    /**
     * checkInAppRating has no default, unlike most Booleans in this object, so every caller must
     * choose it. feature falls back to Feature.Others.
     */
    public
        fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections = TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

    /**
     * Same shape as actionGlobalToPickupDropOffFragment: a required key plus an animation that
     * defaults to DEFAULT.
     */
    public
        fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective = AnimDirective.DEFAULT):
        NavDirections = TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    public
        fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    public
        fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    /**
     * refId, month and year are all Strings passed by position, so their order must match the
     * delegate. A call that gives only those three sends showClose as false and bookingDt as null.
     */
    public
        fun actionGlobalToTripDetailsFragment(
        refId: String,
        month: String,
        year: String,
        showClose: Boolean = false,
        bookingDt: String? = null,
    ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month, year, showClose,
            bookingDt)

    public
        fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public
        fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    /**
     * The animation defaults to VERTICAL, matching actionGlobalConfirmBooking.
     */
    public
        fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
        AnimDirective.VERTICAL): NavDirections =
      TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    /**
     * Both parameters may be left out, in which case false and a null SingPassDetail are
     * forwarded.
     */
    public
        fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail: SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

    /**
     * The OTP key is required and passed through unchanged.
     */
    public
        fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)
    /**
     * Only webViewData is required. Left out, the others become false, an empty title string,
     * false and Feature.Others, forwarded in that order.
     */
    public
        fun actionGlobalWebViewFragment(
        webViewData: String,
        enableSupportDeeplink: Boolean = false,
        titleService: String = "",
        changeHeaderPage: Boolean = false,
        feature: Feature = Feature.Others,
    ): NavDirections = TaxiNavGraphDirections.webView(webViewData, enableSupportDeeplink,
            titleService, changeHeaderPage, feature)

    /**
     * The key is nullable and defaults to null, so the summary can be opened without one.
     */
    public
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.ngpInsuranceSummary(key)

    /**
     * shouldShowButton is false unless the caller passes true.
     */
    public
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)
  }
}
