/*
 * Builds the navigation actions available from the insurance summary screen, each returned as a
 * NavDirections value that Android navigation calls accept. Most factories forward their arguments
 * unchanged and in the same order to TaxiNavGraphDirections, so the destination id and how
 * arguments are packed are decided there. The rest wrap a fixed action id from the explicitly
 * imported com.ralrivio.navigation.R in ActionOnlyNavDirections, which carries no arguments. The
 * class holds no state and cannot be instantiated, so its companion functions can be called in any
 * order and any number of times. The default parameter values written here decide what a
 * destination receives when a caller leaves an argument out.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.insurancesummary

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
 * The private constructor blocks instances, so callers reach every factory through the companion,
 * for example InsuranceSummaryFragmentDirections.actionGlobalLanding().
 */
class InsuranceSummaryFragmentDirections private constructor() {
    companion object {
        /**
         * Calling this with no argument forwards false, so the maintenance destination gets
         * shouldShowButton = false unless the caller passes true.
         */
        public fun actionToMaintenanceFragment(shouldShowButton: Boolean = false):
            NavDirections = TaxiNavGraphDirections.toMaintenance(shouldShowButton)

        /**
         * Omitting the key forwards null to ngpInsuranceSummary, so the resulting directions are
         * built without any InsuranceSummaryArgs.
         */
        public fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null):
            NavDirections = TaxiNavGraphDirections.ngpInsuranceSummary(key)

        /**
         * Only webViewData is required; the others fall back to false, an empty title, false and
         * Feature.Others. They are passed by position, and enableSupportDeeplink and
         * changeHeaderPage are both Boolean, so reordering them here or in webView would swap the
         * flags without a compile error.
         */
        public fun actionGlobalWebViewFragment(
            webViewData: String,
            enableSupportDeeplink: Boolean = false,
            titleService: String = "",
            changeHeaderPage: Boolean = false,
            feature: Feature = Feature.Others,
        ): NavDirections = TaxiNavGraphDirections.webView(
            webViewData,
            enableSupportDeeplink,
            titleService,
            changeHeaderPage,
            feature
        )

        public fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
            TaxiNavGraphDirections.verifyOtp(key)

        /**
         * With no arguments the target receives fromComfortProtectLanding = false and a null
         * SingPassDetail.
         */
        public fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null): NavDirections =
            TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

        /**
         * The default here is AnimDirective.VERTICAL, unlike the promo code, pickup and payment
         * actions, which default to AnimDirective.DEFAULT. Callers that want the other animation
         * must pass it.
         */
        public fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective =
            AnimDirective.VERTICAL): NavDirections =
            TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

        public fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
            TaxiNavGraphDirections.toVerifyPin(key)

        public fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
            TaxiNavGraphDirections.toVerifyEmailOtp(key)

        /**
         * refId, month and year are all required Strings that sit next to each other, so a swapped
         * month and year at a call site still compiles; named arguments avoid that. showClose
         * defaults to false and bookingDt to null.
         */
        public fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null,
        ): NavDirections = TaxiNavGraphDirections.toTripDetails(
            refId,
            month,
            year,
            showClose,
            bookingDt
        )

        public fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs):
            NavDirections = TaxiNavGraphDirections.toTipFeedbackSuccess(key)

        public fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
            TaxiNavGraphDirections.toSearching(key)

        public fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
            TaxiNavGraphDirections.toSearchLocation(key)

        /**
         * animDirective defaults to AnimDirective.DEFAULT, while key has no default and must
         * always be supplied.
         */
        public fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective =
            AnimDirective.DEFAULT): NavDirections =
            TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

        /**
         * checkInAppRating has no default, so every caller must choose it. feature falls back to
         * Feature.Others, the same default used by the web view and feedback actions.
         */
        public fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature =
            Feature.Others): NavDirections =
            TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

        public fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective:
            AnimDirective = AnimDirective.DEFAULT): NavDirections =
            TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

        public fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs):
            NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

        /**
         * ActionOnlyNavDirections holds only the action id and an empty argument bundle, so
         * nothing is passed to this destination from here.
         */
        public fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

        public fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
            TaxiNavGraphDirections.toNgpStreetHail(key)

        public fun actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.toNgpRateDriver(
            ratingDetailsEntity,
            fromActivities
        )

        /**
         * This action takes no arguments: only the action id is carried, so any data the comfort
         * protect flow needs must reach it another way.
         */
        public fun actionGlobalToNgpComfortProtect(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

        public fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections
            = TaxiNavGraphDirections.toManageFavourites(key)

        public fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
            TaxiNavGraphDirections.toEditEmail(key)

        public fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
            TaxiNavGraphDirections.toCreatePin(key)

        public fun actionGlobalToCompleteProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

        /**
         * Leaving the argument out forwards isFromAirport = false.
         */
        public fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections
            = TaxiNavGraphDirections.toAirportRide(isFromAirport)

        public fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
            TaxiNavGraphDirections.toAdvanceTripDetails(refID)

        /**
         * Omitting journey forwards null, so the same action can be built with or without an
         * existing Journey.
         */
        public fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null):
            NavDirections = TaxiNavGraphDirections.toAddEditJourney(journey)

        public fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
            TaxiNavGraphDirections.toActiveBooking(key)

        public fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
            TaxiNavGraphDirections.streethailPairing(key)

        /**
         * Both values are optional and default to null. They are forwarded in the order shortcut,
         * then id, and both are String?, so swapping them at a call site still compiles.
         */
        public fun actionGlobalShortcut(shortcut: String? = null, id: String? = null):
            NavDirections = TaxiNavGraphDirections.shortcut(shortcut, id)

        public fun actionGlobalShopFront(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_shopFront)

        public fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
            TaxiNavGraphDirections.selectCountry(key)

        /**
         * The key is optional; without it, null is forwarded to scannerGuideline.
         */
        public fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
            TaxiNavGraphDirections.scannerGuideline(key)

        public fun actionGlobalScanner(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_scanner)

        public fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
            TaxiNavGraphDirections.saveFavourite(key)

        /**
         * The container key defaults to an empty string, which is forwarded unchanged to
         * sfServices.
         */
        public fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
            TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

        public fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
            TaxiNavGraphDirections.restoreAccountFail(key)

        public fun actionGlobalRegisterSingpass(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_registerSingpass)

        /**
         * fromComfortProtectLanding defaults to false, matching the same flag on the opt-in
         * success and verify info actions.
         */
        public fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false):
            NavDirections = TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

        public fun actionGlobalRegisterCardOnFile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

        public fun actionGlobalRegisterCabcharge(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

        public fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false):
            NavDirections = TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

        public fun actionGlobalNotifications(notificationId: String): NavDirections =
            TaxiNavGraphDirections.notifications(notificationId)

        /**
         * key is required, and animDirective falls back to AnimDirective.DEFAULT when the caller
         * omits it.
         */
        public fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective =
            AnimDirective.DEFAULT): NavDirections =
            TaxiNavGraphDirections.managePayment(key, animDirective)

        public fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
            TaxiNavGraphDirections.loginFragment(key)

        public fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

        public fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections
            = TaxiNavGraphDirections.feedbackSearchAddress(key)

        /**
         * With no arguments this forwards a null jobNo, feedbackType -1, Feature.Others,
         * isDestination false and a null selectedLocation. The -1 is passed through untouched, so
         * what it means is decided by the receiving side.
         */
        public fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: NgpAddress? = null,
        ): NavDirections = TaxiNavGraphDirections.feedback(
            jobNo,
            feedbackType,
            feature,
            isDestination,
            selectedLocation
        )

        public fun actionGlobalFailure(key: FailureKey): NavDirections =
            TaxiNavGraphDirections.failure(key)

        public fun actionGlobalEnvironmentPicker(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_environmentPicker)

        /**
         * All three flags default to false and share the Boolean type, so their positional order
         * here must match editProfile exactly; a mismatch would still compile but set the wrong
         * option.
         */
        public fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.editProfile(
            enableCDGComms,
            enable3rdComms,
            unsubscribeEmail
        )

        public fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

        public fun actionGlobalEditMobile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_editMobile)

        public fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
            TaxiNavGraphDirections.detailPayment(key)

        /**
         * Like the whats new action, this one defaults to AnimDirective.VERTICAL rather than
         * AnimDirective.DEFAULT.
         */
        public fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective =
            AnimDirective.VERTICAL): NavDirections =
            TaxiNavGraphDirections.confirmBooking(key, animDirective)

        /**
         * All four Strings are required and forwarded by position. Because they share a type,
         * passing tripCode where tripType belongs compiles silently, so named arguments are the
         * safer call style.
         */
        public fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String,
        ): NavDirections = TaxiNavGraphDirections.chooseProfile(
            tripType,
            tripCode,
            tripPurpose,
            tripDescription
        )

        /**
         * This action and actionGlobalCancelReason take the same CancellationReasonArgs type but
         * call different TaxiNavGraphDirections functions. Choosing between them picks the
         * navigation action, not the argument shape.
         */
        public fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections
            = TaxiNavGraphDirections.carRidesBackToShopfront(key)

        public fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
            TaxiNavGraphDirections.cancelReason(key)

        public fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs):
            NavDirections = TaxiNavGraphDirections.bookingChangePayment(key)

        public fun actionGlobalBooking(key: BookingArgs): NavDirections =
            TaxiNavGraphDirections.booking(key)

        /**
         * The key defaults to null. This calls bookARideBackToHome, whereas actionGlobalBookARide
         * below takes the same optional entity but goes through bookARide.
         */
        public fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null):
            NavDirections = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

        public fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
            TaxiNavGraphDirections.bookARide(bookarideKey)

        public fun actionGlobalAccountSafety(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountSafety)

        public fun actionGlobalAccountDeletion(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountDeletion)

        /**
         * Like the other ActionOnlyNavDirections factories, this carries only the action id and no
         * arguments.
         */
        public fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

        /**
         * With no arguments the activities destination is given ActivitiesViewType.IN_PROGRESS,
         * ActivitiesFilterType.ALL and shouldApplyArgs = false. All three values are forwarded
         * even when the flag is false; how the flag is used is left to
         * TaxiNavGraphDirections.activities and the destination.
         */
        public fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.activities(
            viewType,
            filterType,
            shouldApplyArgs
        )

    }
}
