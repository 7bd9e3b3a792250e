/*
 * Supplies the NavDirections that a fragment hands to its NavController, so callers never build
 * action ids or argument bundles themselves. Most functions forward their arguments unchanged to
 * the factory of the same purpose on TaxiNavGraphDirections, which decides how those arguments are
 * packed for the shared graph. The rest return an ActionOnlyNavDirections that carries only an
 * action id from the navigation module's R class. No state is kept here and no call order is
 * required. Default parameter values in these signatures decide what the graph receives when a
 * caller leaves an argument out.
 */
package com.ralrivio.ngp.car_ride_ui.tip_feedback_success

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
 * The private constructor blocks instantiation, so every route is reached through the companion,
 * as in TipFeedbackSuccessFragmentDirections.actionGlobalBooking(args).
 */
public class TipFeedbackSuccessFragmentDirections private constructor() {
  public companion object {
    public
        fun
        /**
         * Calling with no argument forwards false, so actionToMaintenanceFragment() yields the
         * same result as TaxiNavGraphDirections.toMaintenance(false). This route goes through the
         * shared graph even though its name lacks the Global prefix the others use.
         */
        actionToMaintenanceFragment(shouldShowButton: Boolean = false)

          :
        NavDirections =
        TaxiNavGraphDirections.toMaintenance(shouldShowButton)

    public
        fun
        /**
         * The args object is passed through untouched, so whatever the caller puts in
         * TipFeedbackSuccessArgs is what the target receives.
         */
        actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
        TaxiNavGraphDirections.toTipFeedbackSuccess(key)

    /**
     * The key is nullable and defaults to null, so a bare call forwards null and leaves the
     * no-entity case to the graph factory.
     */
    public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

    /**
     * Like the other single-key routes below, this adds nothing of its own. Changing the argument
     * type here also requires changing the matching TaxiNavGraphDirections factory.
     */
    public fun actionGlobalBooking(key: BookingArgs): NavDirections =
        TaxiNavGraphDirections.booking(key)

    public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
        TaxiNavGraphDirections.streethailPairing(key)

    /**
     * Takes CancellationReasonArgs, the same argument type that actionGlobalCancelReason takes, so
     * one args object can feed either route.
     */
    public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.carRidesBackToShopfront(key)

    /**
     * ActionOnlyNavDirections holds the action id and an empty arguments bundle, so the
     * destination cannot read anything from its arguments. If the current graph does not contain
     * this action id, NavController.navigate throws IllegalArgumentException when called.
     */
    public fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

    public
        fun
        actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
        TaxiNavGraphDirections.restoreAccountFail(key)

    public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
        TaxiNavGraphDirections.toEditEmail(key)

    /**
     * Both parameters have defaults, so a caller can pass only singPassDetail by name and let
     * fromComfortProtectLanding fall back to false.
     */
    public fun actionGlobalVerifyInfo(
      fromComfortProtectLanding: Boolean = false,
      singPassDetail: SingPassDetail? = null,
    ): NavDirections =
        TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

    public fun actionGlobalEnvironmentPicker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_environmentPicker)

    public fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)

    public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

    public fun actionGlobalAccountDeletion(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountDeletion)

    public fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)

    public fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

    /**
     * The animation defaults to AnimDirective.DEFAULT here. actionGlobalToWhatsNewFragment and
     * actionGlobalConfirmBooking default to AnimDirective.VERTICAL instead, so omitting the
     * argument gives different transitions depending on the route.
     */
    public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
        AnimDirective.DEFAULT): NavDirections =
        TaxiNavGraphDirections.managePayment(key, animDirective)

    public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
        TaxiNavGraphDirections.toVerifyPin(key)

    public
        fun
        actionGlobalToCompleteProfileFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

    public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
        TaxiNavGraphDirections.cancelReason(key)

    public
        fun
        actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs):
        NavDirections =
        TaxiNavGraphDirections.bookingChangePayment(key)

    public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
        TaxiNavGraphDirections.bookARide(bookarideKey)

    public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

    public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
        TaxiNavGraphDirections.detailPayment(key)

    public fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

    /**
     * notificationId is a required non-null String with no default, so a caller must have an id
     * before it can build this route.
     */
    public fun actionGlobalNotifications(notificationId: String): NavDirections =
        TaxiNavGraphDirections.notifications(notificationId)

    public
        fun
        /**
         * refID is a single required String forwarded as-is. It is the only argument this route
         * accepts.
         */
        actionGlobalToAdvanceTripDetailsFragment(refID: String):
        NavDirections =
        TaxiNavGraphDirections.toAdvanceTripDetails(refID)

    public
        fun
        actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
        NavDirections =
        TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

    /**
     * With no argument, isFromAirport is false. A caller must pass true explicitly to mark the
     * airport case.
     */
    public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
        TaxiNavGraphDirections.toAirportRide(isFromAirport)

    public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
        TaxiNavGraphDirections.selectCountry(key)

    public
        fun
        /**
         * Arguments are forwarded in the same positional order. For example,
         * actionGlobalToTripDetailsFragment(r, m, y) becomes toTripDetails(r, m, y, false, null).
         * The first three parameters are all Strings, so swapping them still compiles; named
         * arguments prevent this mistake.
         */
        actionGlobalToTripDetailsFragment(
          refId: String,
          month: String,
          year: String,
          showClose: Boolean = false,
          bookingDt: String? = null,
        ):
        NavDirections =
        TaxiNavGraphDirections.toTripDetails(refId, month, year, showClose, bookingDt)

    public
        fun
        actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs):
        NavDirections =
        TaxiNavGraphDirections.feedbackSearchAddress(key)

    public
        fun
        actionGlobalToActiveBooking(key: ActiveBookingArgs):
        NavDirections =
        TaxiNavGraphDirections.toActiveBooking(key)

    public
        fun
        /**
         * The default animation is AnimDirective.DEFAULT, the same as the payment and promo-code
         * routes.
         */
        actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective =
            AnimDirective.DEFAULT):
        NavDirections =
        TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

    public
        fun
        /**
         * journey defaults to null, so a bare call forwards null to toAddEditJourney. Passing a
         * Journey sends that object instead.
         */
        actionGlobalToAddEditJourneyFragment(journey: Journey? = null):
        NavDirections =
        TaxiNavGraphDirections.toAddEditJourney(journey)

    public
        fun
        actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs):
        NavDirections =
        TaxiNavGraphDirections.toVerifyEmailOtp(key)

    public
        fun
        actionGlobalToSearchLocationFragment(key: SearchLocationArgs):
        NavDirections =
        TaxiNavGraphDirections.toSearchLocation(key)

    public
        fun
        /**
         * WhatsNew is required, and the default animation is VERTICAL rather than DEFAULT.
         */
        actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
            AnimDirective.VERTICAL):
        NavDirections =
        TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

    public
        fun
        /**
         * A bare call forwards ActivitiesViewType.IN_PROGRESS, ActivitiesFilterType.ALL and false.
         * shouldApplyArgs is passed alongside the two types, so a caller that sets only the types
         * still sends false for it.
         */
        actionGlobalActivities(
          viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
          filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
          shouldApplyArgs: Boolean = false,
        ):
        NavDirections =
        TaxiNavGraphDirections.activities(viewType, filterType, shouldApplyArgs)

    public
        fun
        /**
         * fromActivities defaults to false, so only callers that pass true are marked as coming
         * from activities.
         */
        actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails, fromActivities:
            Boolean = false):
        NavDirections =
        TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity, fromActivities)

    public
        fun
        actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false):
        NavDirections =
        TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

    public
        fun
        /**
         * Only webViewData is required. The four trailing parameters keep their defaults unless
         * named, and feature falls back to Feature.Others as in the feedback routes.
         */
        actionGlobalWebViewFragment(
          webViewData: String,
          enableSupportDeeplink: Boolean = false,
          titleService: String = "",
          changeHeaderPage: Boolean = false,
          feature: Feature = Feature.Others,
        ):
        NavDirections =
        TaxiNavGraphDirections.webView(webViewData, enableSupportDeeplink,
            titleService, changeHeaderPage, feature)

    public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
        TaxiNavGraphDirections.saveFavourite(key)

    public
        fun
        /**
         * The key is nullable and defaults to null, so this route can be built without any
         * insurance arguments.
         */
        actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null):
        NavDirections =
        TaxiNavGraphDirections.ngpInsuranceSummary(key)

    public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
        TaxiNavGraphDirections.loginFragment(key)

    /**
     * All three communication flags default to false. A caller enabling one of them should name
     * it, because the three Booleans can be swapped by position without a compile error.
     */
    public fun actionGlobalEditProfile(
      enableCDGComms: Boolean = false,
      enable3rdComms: Boolean = false,
      unsubscribeEmail: Boolean = false,
    ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms,
        unsubscribeEmail)

    public
        fun
        actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs):
        NavDirections =
        TaxiNavGraphDirections.toManageFavourites(key)

    public
        fun
        /**
         * The default animation is VERTICAL, the same as the WhatsNew route.
         */
        actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
            AnimDirective.VERTICAL):
        NavDirections =
        TaxiNavGraphDirections.confirmBooking(key, animDirective)

    public fun actionGlobalRegisterCabcharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

    public fun actionGlobalRegisterCardOnFile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

    public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
        TaxiNavGraphDirections.verifyOtp(key)

    public
        fun
        /**
         * checkInAppRating has no default, so every caller must choose it explicitly. feature
         * falls back to Feature.Others.
         */
        actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
            Feature.Others):
        NavDirections =
        TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

    /**
     * Uses the same fromComfortProtectLanding default of false as actionGlobalVerifyInfo and
     * actionGlobalOptInSuccess.
     */
    public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
        TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

    public
        fun
        actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
            AnimDirective.DEFAULT):
        NavDirections =
        TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

    public fun actionGlobalRegisterSingpass(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerSingpass)

    /**
     * The key is forwarded unchanged. When omitted, the parameter's default value is sent instead.
     */
    public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
        TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

    public fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

    /**
     * The key is nullable and defaults to null, while actionGlobalScanner carries no arguments at
     * all.
     */
    public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
        TaxiNavGraphDirections.scannerGuideline(key)

    public
        fun
        /**
         * All four parameters are required non-null Strings forwarded positionally to
         * chooseProfile. A swapped pair still compiles, so named arguments are the only guard on
         * their order.
         */
        actionGlobalChooseProfile(
          tripType: String,
          tripCode: String,
          tripPurpose: String,
          tripDescription: String,
        ):
        NavDirections =
        TaxiNavGraphDirections.chooseProfile(tripType, tripCode, tripPurpose, tripDescription)

    public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
        TaxiNavGraphDirections.toSearching(key)

    public fun actionGlobalToNgpComfortProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

    public fun actionGlobalFailure(key: FailureKey): NavDirections =
        TaxiNavGraphDirections.failure(key)

    public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

    public
        fun
        /**
         * Every parameter is defaulted, so actionGlobalFeedback() forwards (null, -1,
         * Feature.Others, false, null). The -1 reaches the graph unchanged whenever feedbackType
         * is omitted.
         */
        actionGlobalFeedback(
          jobNo: String? = null,
          feedbackType: Int = -1,
          feature: Feature = Feature.Others,
          isDestination: Boolean = false,
          selectedLocation: NgpAddress? = null,
        ):
        NavDirections =
        TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature, isDestination,
            selectedLocation)

    public
        fun
        actionGlobalToNgpStreetHail(key: StreetHailArgs):
        NavDirections =
        TaxiNavGraphDirections.toNgpStreetHail(key)

    /**
     * Both values default to null, so a caller can pass either one alone by name.
     */
    public fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
        TaxiNavGraphDirections.shortcut(shortcut, id)

    /**
     * Takes a CreatePinKey, while actionGlobalToVerifyPinFragment takes a VerifyPinKey, so the two
     * PIN routes cannot share one key object.
     */
    public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
        TaxiNavGraphDirections.toCreatePin(key)
  }
}
