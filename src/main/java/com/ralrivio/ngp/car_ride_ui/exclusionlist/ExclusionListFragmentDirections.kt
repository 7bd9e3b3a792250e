/*
 * Builds the NavDirections for each global navigation action that can be taken from the exclusion
 * list screen, ready to hand to a NavController. Actions with no arguments are wrapped directly as
 * ActionOnlyNavDirections around an action id from the navigation module's R. Actions that carry
 * arguments are delegated to TaxiNavGraphDirections, and every parameter is passed through
 * positionally in the order it is declared here. Nothing is stored between calls, so the functions
 * can be called in any order. Defaults are written here, so a caller that leaves out an argument
 * gets the value declared in this object.
 */
package com.ralrivio.ngp.car_ride_ui.exclusionlist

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
 * The private constructor stops anyone creating an instance, so every action is reached through
 * the companion, as in ExclusionListFragmentDirections.actionGlobalAccount().
 */
class ExclusionListFragmentDirections private constructor() {
    /**
     * Action with no arguments: the resulting directions hold only the action id and an empty
     * argument bundle, so the destination gets no arguments from this call.
     */
    companion object{fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

        fun actionGlobalAccountDeletion(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountDeletion)

        fun actionGlobalAccountSafety(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountSafety)

        /**
         * With no arguments this passes IN_PROGRESS, ALL and false; the three values are forwarded
         * in declaration order to TaxiNavGraphDirections.activities.
         */
        fun actionGlobalActivities(viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
                                   filterType: ActivitiesFilterType = ActivitiesFilterType.ALL, shouldApplyArgs: Boolean = false): NavDirections = TaxiNavGraphDirections.activities(viewType,
            filterType, shouldApplyArgs)

        /**
         * The booking entity is nullable and defaults to null, so a caller can open the booking
         * flow without prefilled data.
         */
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections = TaxiNavGraphDirections.bookARide(bookarideKey)

        /**
         * Takes the same nullable, null-by-default key as actionGlobalBookARide but routes through
         * the separate bookARideBackToHome action.
         */
        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

        /**
         * Each function of this form has one required key object and no default, so the caller
         * must always build the key first.
         */
        fun actionGlobalBooking(key: BookingArgs): NavDirections = TaxiNavGraphDirections.booking(key)

        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections = TaxiNavGraphDirections.bookingChangePayment(key)

        fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections = TaxiNavGraphDirections.cancelReason(key)

        /**
         * Requires a CancellationReasonArgs key, the same type actionGlobalCancelReason takes, and
         * forwards it unchanged.
         */
        fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
            TaxiNavGraphDirections.carRidesBackToShopfront(key)

        /**
         * All four parameters are plain Strings with no defaults. Swapping two of them at a call
         * site still compiles, so named arguments keep tripType, tripCode, tripPurpose and
         * tripDescription in their correct slots.
         */
        fun actionGlobalChooseProfile(tripType: String, tripCode: String, tripPurpose: String,
                                              tripDescription: String): NavDirections =
            TaxiNavGraphDirections.chooseProfile(tripType, tripCode, tripPurpose,
                tripDescription)

        /**
         * The animation defaults to VERTICAL here, whereas actionGlobalManagePayment and
         * actionGlobalToPickupDropOffFragment default to DEFAULT. Pass animDirective explicitly to
         * change how this screen enters.
         */
        fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective = AnimDirective.VERTICAL ): NavDirections= TaxiNavGraphDirections.confirmBooking(key, animDirective)

        fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections = TaxiNavGraphDirections.detailPayment(key)

        /**
         * Argument-free actions such as this one differ only in their R.id constant. A typo there
         * still compiles against any existing id, so the id is the one thing to check when copying
         * the pattern.
         */
        fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)

        fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

        /**
         * All three communication flags default to false, so a bare call opens profile editing
         * with none of them set. Callers switch on only the flags they need.
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.editProfile(
            enableCDGComms,
            enable3rdComms,
            unsubscribeEmail
        )

        fun actionGlobalEnvironmentPicker(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_environmentPicker)

        fun actionGlobalFailure(key: FailureKey): NavDirections =
            TaxiNavGraphDirections.failure(key)

        /**
         * Every feedback parameter is optional. A bare call forwards a null jobNo, feedbackType
         * -1, Feature.Others, isDestination false and a null selectedLocation, in that order.
         */
        fun actionGlobalFeedback(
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

        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
            TaxiNavGraphDirections.feedbackSearchAddress(key)

        fun actionGlobalLanding(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_landing)

        fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
            TaxiNavGraphDirections.loginFragment(key)

        /**
         * The key is required and the animation defaults to DEFAULT; both are forwarded as key
         * first, then animDirective.
         */
        fun actionGlobalManagePayment(
            key: ManagePaymentArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ): NavDirections = TaxiNavGraphDirections.managePayment(key,animDirective)

        /**
         * notificationId is a required, non-null String with no default, unlike most of the
         * optional string arguments in this object.
         */
        fun actionGlobalNotifications(notificationId: String): NavDirections =
            TaxiNavGraphDirections.notifications(notificationId)

        /**
         * This flag defaults to false. The same fromComfortProtectLanding name and default appear
         * on actionGlobalRegisterOptIn and actionGlobalVerifyInfo, so callers pass it consistently
         * through that flow.
         */
        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

        fun actionGlobalRegisterCabcharge(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

        fun actionGlobalRegisterCardOnFile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

        fun actionGlobalRegisterSingpass(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_registerSingpass)

        fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
            TaxiNavGraphDirections.restoreAccountFail(key)

        /**
         * The container key defaults to an empty string and is passed through unchanged; this
         * function does not check or replace it.
         */
        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
            TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

        fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
            TaxiNavGraphDirections.saveFavourite(key)

        fun actionGlobalScanner(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_scanner)

        /**
         * The key is nullable and defaults to null, so the scanner guideline can be opened without
         * one.
         */
        fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
            TaxiNavGraphDirections.scannerGuideline(key)

        fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
            TaxiNavGraphDirections.selectCountry(key)

        fun actionGlobalShopFront(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_shopFront)

        /**
         * Both values are nullable and default to null. They are forwarded as shortcut first, then
         * id, so positional callers must keep that order.
         */
        fun actionGlobalShortcut(
            shortcut: String? = null,
            id: String? = null
        ): NavDirections = TaxiNavGraphDirections.shortcut(shortcut, id)

        fun actionGlobalSplashScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_splashScreen)

        fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
            TaxiNavGraphDirections.streethailPairing(key)

        fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
            TaxiNavGraphDirections.toActiveBooking(key)

        /**
         * journey defaults to null, so the same destination is reached whether or not an existing
         * Journey is supplied.
         */
        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
            TaxiNavGraphDirections.toAddEditJourney(journey)

        fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
            TaxiNavGraphDirections.toAdvanceTripDetails(refID)

        /**
         * isFromAirport defaults to false, so a bare call forwards false to toAirportRide.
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

        fun actionGlobalToNgpComfortProtect(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

        /**
         * Rating details are required. fromActivities defaults to false, so callers coming from
         * the activities list must set it to true themselves.
         */
        fun actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity, fromActivities)

        fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
            TaxiNavGraphDirections.toNgpStreetHail(key)

        fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

        fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs): NavDirections =
            TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

        /**
         * Same key-plus-animation shape as actionGlobalManagePayment, with the animation
         * defaulting to DEFAULT rather than VERTICAL.
         */
        fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

        /**
         * checkInAppRating has no default and must always be given; feature falls back to
         * Feature.Others.
         */
        fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature = Feature.Others): NavDirections =
            TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

        /**
         * Forwards the promo code key and then the animation. A bare call uses DEFAULT for the
         * animation.
         */
        fun actionGlobalToPromoCodeList(
            key: PromoCodesArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ): NavDirections = TaxiNavGraphDirections.toPromoCodeList(key,animDirective)

        fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
            TaxiNavGraphDirections.toSearchLocation(key)

        fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
            TaxiNavGraphDirections.toSearching(key)

        fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
            TaxiNavGraphDirections.toTipFeedbackSuccess(key)

        /**
         * refId, month and year are required Strings passed positionally. showClose defaults to
         * false and bookingDt to null, so a minimal call is
         * actionGlobalToTripDetailsFragment(refId, month, year).
         */
        fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null
        ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month, year, showClose, bookingDt)

        fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
            TaxiNavGraphDirections.toVerifyEmailOtp(key)

        fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
            TaxiNavGraphDirections.toVerifyPin(key)

        /**
         * The WhatsNew content is required and the animation defaults to VERTICAL, matching
         * actionGlobalConfirmBooking.
         */
        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL
        ): NavDirections = TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

        /**
         * Both arguments are optional. A bare call forwards false and a null SingPassDetail, in
         * that order.
         */
        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null
        ): NavDirections = TaxiNavGraphDirections.verifyInfo(
            fromComfortProtectLanding, singPassDetail
        )

        fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
            TaxiNavGraphDirections.verifyOtp(key)

        /**
         * Only webViewData is required. The other four default to false, an empty title, false and
         * Feature.Others, and all five are forwarded positionally in declaration order.
         */
        fun actionGlobalWebViewFragment(
            webViewData: String,
            enableSupportDeeplink: Boolean = false,
            titleService : String = "",
            changeHeaderPage : Boolean = false,
            feature: Feature = Feature.Others
        ): NavDirections = TaxiNavGraphDirections.webView(
            webViewData, enableSupportDeeplink,titleService , changeHeaderPage,feature
        )

        /**
         * The insurance summary key is nullable and defaults to null, so the summary can be opened
         * with no arguments.
         */
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
            TaxiNavGraphDirections.ngpInsuranceSummary(key)

        /**
         * shouldShowButton defaults to false, so the maintenance screen is opened with the flag
         * off unless the caller sets it.
         */
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
            TaxiNavGraphDirections.toMaintenance(shouldShowButton)
    }

}
