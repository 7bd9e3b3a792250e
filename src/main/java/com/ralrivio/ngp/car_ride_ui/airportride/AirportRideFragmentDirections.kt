/*
 * Supplies the navigation actions that the airport ride screen can fire, each as a NavDirections
 * value that a NavController can navigate with. No state is held here: the private constructor
 * leaves only the companion's functions, and each call builds a fresh value. Actions that carry no
 * data wrap an action id from com.ralrivio.navigation.R in ActionOnlyNavDirections, so their
 * argument bundle is empty. Actions that carry data forward every parameter, in the same order, to
 * the matching TaxiNavGraphDirections function and return its result unchanged. Defaults are
 * declared here, so callers can leave them out and the graph function still gets a full argument
 * list.
 */
package com.ralrivio.ngp.car_ride_ui.airportride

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
 * The private constructor blocks instances, so callers reach every action through the companion,
 * as in AirportRideFragmentDirections.actionGlobalAccount().
 */
class AirportRideFragmentDirections private constructor() {
    /**
     * Each function only builds a value and none navigates by itself; nothing happens until a
     * caller passes the result to NavController.navigate.
     */
    companion object {
        /**
         * Action-only directions carry just the id, so the target screen gets no arguments from
         * this call and must obtain any data it needs some other way.
         */
        fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

        fun actionGlobalAccountDeletion(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountDeletion)

        fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)

        /**
         * A bare call becomes activities(IN_PROGRESS, ALL, false); overriding one parameter by
         * name leaves the other two at these defaults, since all three are forwarded positionally.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType, shouldApplyArgs)

        /**
         * The default null key is forwarded as null rather than replaced, so the graph function
         * alone decides how a missing BookARideEntity is handled.
         */
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
            TaxiNavGraphDirections.bookARide(bookarideKey)

        /**
         * Same argument shape as actionGlobalBookARide but routed to the separate
         * bookARideBackToHome action; which of the two to use is the caller's choice.
         */
        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
            TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

        /**
         * The key has no default, so a booking action cannot be built without a BookingArgs value.
         */
        fun actionGlobalBooking(key: BookingArgs): NavDirections = TaxiNavGraphDirections.booking(key)

        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
            TaxiNavGraphDirections.bookingChangePayment(key)

        fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
            TaxiNavGraphDirections.cancelReason(key)

        /**
         * Takes the same CancellationReasonArgs type as actionGlobalCancelReason but forwards it
         * to carRidesBackToShopfront instead.
         */
        fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
            TaxiNavGraphDirections.carRidesBackToShopfront(key)

        /**
         * All four strings are required and positional; because they share one type, swapping two
         * at a call site still compiles and sends values to the wrong parameters, which named
         * arguments prevent.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String,
        ): NavDirections =
            TaxiNavGraphDirections.chooseProfile(tripType, tripCode, tripPurpose, tripDescription)

        /**
         * animDirective defaults to VERTICAL here, while managePayment, pickup/drop-off and promo
         * code list default to DEFAULT, so omitting it gives different animations across these
         * actions.
         */
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ): NavDirections = TaxiNavGraphDirections.confirmBooking(key, animDirective)

        /**
         * DetailPaymentArgs is required and forwarded unchanged.
         */
        fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
            TaxiNavGraphDirections.detailPayment(key)

        fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)

        fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

        /**
         * The three flags default to false and are forwarded in declaration order, so
         * actionGlobalEditProfile() yields editProfile(false, false, false).
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false,
        ): NavDirections =
            TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms, unsubscribeEmail)

        fun actionGlobalEnvironmentPicker(): NavDirections = ActionOnlyNavDirections(R.id.action_global_environmentPicker)

        fun actionGlobalFailure(key: FailureKey): NavDirections = TaxiNavGraphDirections.failure(key)

        /**
         * A bare call forwards (null, -1, Feature.Others, false, null); the -1 and every other
         * value pass through without any check here.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: NgpAddress? = null,
        ): NavDirections =
            TaxiNavGraphDirections.feedback(
                jobNo,
                feedbackType,
                feature,
                isDestination,
                selectedLocation
            )

        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
            TaxiNavGraphDirections.feedbackSearchAddress(key)

        fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

        /**
         * LoginKey is required; there is no argument-free way to build this action.
         */
        fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
            TaxiNavGraphDirections.loginFragment(key)

        /**
         * Passing AnimDirective.VERTICAL changes only the second argument; the key is forwarded
         * untouched either way.
         */
        fun actionGlobalManagePayment(
            key: ManagePaymentArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.managePayment(key, animDirective)

        /**
         * notificationId is a non-null String with no default, so callers must supply one.
         */
        fun actionGlobalNotifications(notificationId: String): NavDirections =
            TaxiNavGraphDirections.notifications(notificationId)

        /**
         * fromComfortProtectLanding defaults to false, as it does in actionGlobalRegisterOptIn and
         * actionGlobalVerifyInfo; each forwards its own copy of the flag.
         */
        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

        fun actionGlobalRegisterCabcharge(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

        fun actionGlobalRegisterCardOnFile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

        fun actionGlobalRegisterSingpass(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerSingpass)

        fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
            TaxiNavGraphDirections.restoreAccountFail(key)

        /**
         * The parameter is a non-null String, so null cannot reach sfServices; a bare call
         * forwards the empty default as it stands.
         */
        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
            TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

        fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
            TaxiNavGraphDirections.saveFavourite(key)

        fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

        /**
         * The key is nullable and defaults to null, which is forwarded as null.
         */
        fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
            TaxiNavGraphDirections.scannerGuideline(key)

        fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
            TaxiNavGraphDirections.selectCountry(key)

        fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

        /**
         * Both parameters are nullable and default to null, so a bare call forwards shortcut(null,
         * null); passing only id needs a named argument because shortcut comes first.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
            TaxiNavGraphDirections.shortcut(shortcut, id)

        fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

        fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
            TaxiNavGraphDirections.streethailPairing(key)

        fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
            TaxiNavGraphDirections.toActiveBooking(key)

        /**
         * A null journey, the default, is passed on unchanged.
         */
        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
            TaxiNavGraphDirections.toAddEditJourney(journey)

        /**
         * refID is required and forwarded as the single argument.
         */
        fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
            TaxiNavGraphDirections.toAdvanceTripDetails(refID)

        /**
         * Defaults to false, so a bare call forwards toAirportRide(false); this action lets the
         * airport ride screen open another instance of itself.
         */
        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
            TaxiNavGraphDirections.toAirportRide(isFromAirport)

        fun actionGlobalToCompleteProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

        fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
            TaxiNavGraphDirections.toCreatePin(key)

        fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
            TaxiNavGraphDirections.toEditEmail(key)

        fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
            TaxiNavGraphDirections.toManageFavourites(key)

        fun actionGlobalToNgpComfortProtect(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

        /**
         * The rating details are required; fromActivities defaults to false and is forwarded
         * second.
         */
        fun actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false,
        ): NavDirections =
            TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity, fromActivities)

        fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
            TaxiNavGraphDirections.toNgpStreetHail(key)

        fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

        fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs): NavDirections =
            TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

        /**
         * checkInAppRating has no default while feature does, so the shortest call,
         * actionGlobalToPostFeedbackFragment(true), forwards (true, Feature.Others).
         */
        fun actionGlobalToPostFeedbackFragment(
            checkInAppRating: Boolean,
            feature: Feature = Feature.Others,
        ): NavDirections = TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

        fun actionGlobalToPromoCodeList(
            key: PromoCodesArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

        fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
            TaxiNavGraphDirections.toSearchLocation(key)

        fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
            TaxiNavGraphDirections.toSearching(key)

        fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
            TaxiNavGraphDirections.toTipFeedbackSuccess(key)

        /**
         * refId, month and year are required Strings; with only those given, the call forwards
         * (refId, month, year, false, null).
         */
        fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null,
        ): NavDirections =
            TaxiNavGraphDirections.toTripDetails(refId, month, year, showClose, bookingDt)

        fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
            TaxiNavGraphDirections.toVerifyEmailOtp(key)

        fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
            TaxiNavGraphDirections.toVerifyPin(key)

        /**
         * The WhatsNew value is required, and the animation defaults to VERTICAL like
         * actionGlobalConfirmBooking.
         */
        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ): NavDirections = TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

        /**
         * Both parameters have defaults, so a bare call forwards verifyInfo(false, null).
         */
        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null,
        ): NavDirections =
            TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

        fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
            TaxiNavGraphDirections.verifyOtp(key)

        /**
         * Only webViewData is required; the minimal call forwards (webViewData, false, the empty
         * default title, false, Feature.Others) in that order.
         */
        fun actionGlobalWebViewFragment(
            webViewData: String,
            enableSupportDeeplink: Boolean = false,
            titleService: String = "",
            changeHeaderPage: Boolean = false,
            feature: Feature = Feature.Others,
        ): NavDirections =
            TaxiNavGraphDirections.webView(
                webViewData,
                enableSupportDeeplink,
                titleService,
                changeHeaderPage,
                feature
            )

        /**
         * Its name has no Global prefix, yet it delegates to TaxiNavGraphDirections like the rest;
         * the nullable key defaults to null.
         */
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
            TaxiNavGraphDirections.ngpInsuranceSummary(key)

        /**
         * shouldShowButton defaults to false, so a bare call forwards toMaintenance(false).
         */
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
            TaxiNavGraphDirections.toMaintenance(shouldShowButton)
    }
}
