/*
 * Builds the navigation requests (`NavDirections`) that this screen can hand to a `NavController`.
 * There are two kinds of factory. Argument-free ones wrap an action id from
 * `com.ralrivio.navigation.R` in `ActionOnlyNavDirections`. The others forward their parameters,
 * in the same order and with their defaults already applied, to a matching function on
 * `TaxiNavGraphDirections`. The companion keeps no state, so the functions can be called in any
 * order and as often as needed, and each call returns a fresh object.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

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
 * The private constructor means the class can't be instantiated. Callers reach the factories only
 * through the companion, for example as
 * `SaveFavouriteFragmentDirections.actionGlobalSaveFavourite(key)`.
 */
public class SaveFavouriteFragmentDirections private constructor() {
  /**
   * Each function here is a pure factory. Nothing is cached between calls, so two calls with equal
   * arguments still produce two separate `NavDirections` objects.
   */
  public companion object {
    /**
     * `ActionOnlyNavDirections` carries just the action id and an empty arguments `Bundle`.
     * Navigation succeeds only if the graph held by the `NavController` defines
     * `action_global_landing`; otherwise `navigate` throws `IllegalArgumentException`. The same
     * holds for every other factory built on `ActionOnlyNavDirections`.
     */
    public fun actionGlobalLanding(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_landing)

    /**
     * Kotlin fills in the default at the call site, so `actionToMaintenanceFragment()` is exactly
     * the same as passing `false` explicitly.
     */
    public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)

    /**
     * The animation default here is `AnimDirective.VERTICAL`, as in
     * `actionGlobalToWhatsNewFragment`. The pickup, promo-code and manage-payment factories
     * default to `AnimDirective.DEFAULT` instead, so leaving the argument out gives different
     * animations depending on the target.
     */
    public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective
        = AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.confirmBooking(key, animDirective)

    public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective
        = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    /**
     * All three flags are `Boolean` and default to `false`. Swapping two of them in a positional
     * call still compiles and silently changes meaning, so named arguments are the safer way to
     * call this.
     */
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.editProfile(
        enableCDGComms,
        enable3rdComms,
        unsubscribeEmail
        )

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs):
        NavDirections = TaxiNavGraphDirections.bookingChangePayment(key)

    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    public fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    /**
     * `journey` may be `null`, which is also the default. It is forwarded unchanged, so the
     * receiving side must accept a missing journey.
     */
    public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    /**
     * Both parameters have defaults (`false` and `null`), so a call with no arguments is valid and
     * forwards exactly those two values.
     */
    public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail:
        SingPassDetail? = null): NavDirections =
        TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    /**
     * Takes the same nullable `BookARideEntity` as `actionGlobalBookARideBackToHome`. The two
     * differ only in which `TaxiNavGraphDirections` function they delegate to.
     */
    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    /**
     * Every parameter is optional. A bare `actionGlobalFeedback()` forwards `null`, `-1`,
     * `Feature.Others`, `false` and `null`, in that order. Callers pass only the values they know,
     * for example just `jobNo` and `feature` as named arguments.
     */
    public fun actionGlobalFeedback(
      jobNo: String? = null,
      feedbackType: Int = -1,
      feature: Feature = Feature.Others,
      isDestination: Boolean = false,
      selectedLocation: NgpAddress? = null
    ): NavDirections = TaxiNavGraphDirections.feedback(
        jobNo,
        feedbackType,
        feature,
        isDestination,
        selectedLocation
        )

    public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)

    public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections
        = TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    /**
     * `refID` is a non-null `String` with no default, so every caller must supply one. An empty
     * string is not rejected here.
     */
    public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    /**
     * `whatsNew` is required, while the animation falls back to `AnimDirective.VERTICAL` when
     * omitted.
     */
    public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective
        = AnimDirective.VERTICAL): NavDirections =
        TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    public fun actionGlobalToCompleteProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    /**
     * All four parameters are required `String`s forwarded positionally. Reordering them at a call
     * site or in the delegation still compiles and would mix up trip type, code, purpose and
     * description.
     */
    public fun actionGlobalChooseProfile(
      tripType: String,
      tripCode: String,
      tripPurpose: String,
      tripDescription: String
    ): NavDirections = TaxiNavGraphDirections.chooseProfile(
        tripType,
        tripCode,
        tripPurpose,
        tripDescription
        )

    public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
        TaxiNavGraphDirections.toManageFavourites(key)

    public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    /**
     * Uses the same argument shape as `actionGlobalBookARide`, including the `null` default, but
     * targets a different navigation function.
     */
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    /**
     * The `key` object is passed straight through with no checks or copying in this class.
     */
    public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections
        = TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective
        = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    /**
     * `notificationId` is a required non-null `String`, forwarded as the only argument.
     */
    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    public fun actionGlobalSplashScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_splashScreen)

    /**
     * The key is optional and defaults to `null`, unlike most other key-taking factories here,
     * whose key is mandatory.
     */
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    /**
     * Unlike most of its neighbours, this name has no `Global` segment, yet it delegates the same
     * way. Its optional key defaults to `null`.
     */
    public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
        TaxiNavGraphDirections.ngpInsuranceSummary(key)

    public fun actionGlobalAccountDeletion(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    /**
     * `checkInAppRating` has no default and must be given; `feature` falls back to
     * `Feature.Others`.
     */
    public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
        Feature.Others): NavDirections =
        TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    /**
     * With no arguments this forwards `IN_PROGRESS`, `ALL` and `false`. A caller wanting only a
     * different filter can name `filterType` and keep the other two defaults.
     */
    public fun actionGlobalActivities(
      viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
      filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
      shouldApplyArgs: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.activities(
        viewType,
        filterType,
        shouldApplyArgs
        )

    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.failure(key)

    /**
     * Only `webViewData` is required. The remaining four parameters keep their declared defaults
     * unless named, and all five are forwarded in declaration order.
     */
    public fun actionGlobalWebViewFragment(
      webViewData: String,
      enableSupportDeeplink: Boolean = false,
      titleService: String = "",
      changeHeaderPage: Boolean = false,
      feature: Feature = Feature.Others
    ): NavDirections = TaxiNavGraphDirections.webView(
        webViewData,
        enableSupportDeeplink,
        titleService,
        changeHeaderPage,
        feature
        )

    /**
     * `refId`, `month` and `year` are three required `String`s in a fixed positional order.
     * Passing year before month compiles without error, so the order must match the delegate.
     * `showClose` defaults to `false`, and `bookingDt` defaults to `null`.
     */
    public fun actionGlobalToTripDetailsFragment(
      refId: String,
      month: String,
      year: String,
      showClose: Boolean = false,
      bookingDt: String? = null
    ): NavDirections = TaxiNavGraphDirections.toTripDetails(
        refId,
        month,
        year,
        showClose,
        bookingDt
        )

    public fun actionGlobalEditMobile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections =
        TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    /**
     * Both values are nullable and default to `null`, so the call may carry neither, one or both.
     */
    public fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.shortcut(shortcut, id)

    /**
     * Pairs a required `ManagePaymentArgs` with an animation that defaults to
     * `AnimDirective.DEFAULT`.
     */
    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective
        = AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.managePayment(key, animDirective)

    /**
     * The key has a default, so callers may omit it; whatever value results is forwarded as the
     * single argument.
     */
    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    /**
     * Shares the `fromComfortProtectLanding` flag, with its `false` default, with
     * `actionGlobalVerifyInfo` and `actionGlobalOptInSuccess`.
     */
    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections
        = TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)

    public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    public fun actionGlobalAccountSafety(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountSafety)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    /**
     * `ratingDetailsEntity` is required, while `fromActivities` defaults to `false`. Both are
     * forwarded in this order.
     */
    public fun actionGlobalToNgpRateDriverFragment(
      ratingDetailsEntity: NgpRatingDetails,
      fromActivities: Boolean = false
    ): NavDirections = TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity,
        fromActivities)
  }
}
