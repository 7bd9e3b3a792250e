/*
 * Builds the navigation directions the add/edit journey screen uses to reach the app's global
 * destinations, so that callers never handle action IDs or argument bundles themselves. Each
 * function in the companion object only builds and returns a directions value and never navigates;
 * the caller hands the result to a NavController. Actions without arguments wrap an R.id action ID
 * in ActionOnlyNavDirections, while each action with arguments forwards them in the same order to
 * the matching TaxiNavGraphDirections factory. No state is held, so the functions can be called in
 * any order and any number of times.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.journey.add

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
 * The constructor is private, so no instance can be created and every call goes through the
 * companion object, for example AddEditJourneyFragmentDirections.actionGlobalSplashScreen().
 */
class AddEditJourneyFragmentDirections private constructor() {

    companion object {
        /**
         * ActionOnlyNavDirections holds only the action ID and an empty arguments bundle, so the
         * destination reached through this action gets no arguments from here.
         */
        fun actionGlobalToNgpComfortProtect(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

        fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
            TaxiNavGraphDirections.toNgpStreetHail(key)

        fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
            TaxiNavGraphDirections.streethailPairing(key)

        /**
         * The flag defaults to false, so callers that don't come from the comfort protect landing
         * can leave it out; the same default is used by actionGlobalVerifyInfo and
         * actionGlobalOptInSuccess.
         */
        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

        /**
         * No return type is declared, so the result has whatever type
         * TaxiNavGraphDirections.verifyInfo returns. Because singPassDetail defaults to null,
         * actionGlobalVerifyInfo() forwards (false, null).
         */
        fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail: SingPassDetail? = null) =
            TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

        fun actionGlobalLoginFragment(key: LoginKey): NavDirections = TaxiNavGraphDirections.loginFragment(key)
        fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)
        fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections = TaxiNavGraphDirections.verifyOtp(key)
        /**
         * Every parameter has a default, so actionGlobalFeedback() with no arguments forwards
         * (null, -1, Feature.Others, false, null) to feedback in that order.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: NgpAddress? = null
        ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature, isDestination, selectedLocation)

        /**
         * Unlike the functions above, this one and the argument-free helpers after it declare no
         * return type, so Kotlin infers ActionOnlyNavDirections instead of NavDirections.
         */
        fun actionGlobalShopFront() = ActionOnlyNavDirections(R.id.action_global_shopFront)
        fun actionGlobalSelectCountry(key: SelectCountryKey) = TaxiNavGraphDirections.selectCountry(key)

        fun actionGlobalRegisterCardOnFile() = ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)
        fun actionGlobalEditName() = ActionOnlyNavDirections(R.id.action_global_editName)
        fun actionGlobalEditMobile() = ActionOnlyNavDirections(R.id.action_global_editMobile)
        fun actionGlobalRegisterCabcharge() = ActionOnlyNavDirections(R.id.action_global_registerCabcharge)
        fun actionGlobalAccountDeletion() = ActionOnlyNavDirections(R.id.action_global_accountDeletion)
        fun actionGlobalAccountSafety() = ActionOnlyNavDirections(R.id.action_global_accountSafety)
        /**
         * bookarideKey is nullable and defaults to null, and it is passed through unchanged, so
         * actionGlobalBookARide() forwards null.
         */
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null) = TaxiNavGraphDirections.bookARide(bookarideKey)
        /**
         * Only webViewData is required. The other four values are forwarded by position, so any
         * change to the parameter order here or in webView must be made in both places, or the
         * arguments will land in the wrong slots.
         */
        fun actionGlobalWebViewFragment(
            webViewData: String, enableSupportDeeplink: Boolean = false,
            titleService: String = "",
            changeHeaderPage: Boolean = false,
            feature: Feature = Feature.Others,
        ) =
            TaxiNavGraphDirections.webView(
                webViewData,
                enableSupportDeeplink,
                titleService,
                changeHeaderPage,
                feature
            )

        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs) =
            TaxiNavGraphDirections.feedbackSearchAddress(key)

        fun actionGlobalAccount() = ActionOnlyNavDirections(R.id.action_global_account)
        /**
         * All four trip strings are required and have no defaults. They are forwarded by position,
         * so tripType, tripCode, tripPurpose and tripDescription must keep the same order as
         * chooseProfile expects.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String
        ) = TaxiNavGraphDirections.chooseProfile(tripType, tripCode, tripPurpose, tripDescription)
        /**
         * animDirective defaults to AnimDirective.DEFAULT here, while actionGlobalConfirmBooking
         * and actionGlobalToWhatsNewFragment default to AnimDirective.VERTICAL. The default a
         * caller gets therefore depends on which helper it uses.
         */
        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ) =
            TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

        fun actionGlobalRegisterSingpass() = ActionOnlyNavDirections(R.id.action_global_registerSingpass)
        fun actionGlobalToSearchingFragment(key: SearchingArgs) =
            TaxiNavGraphDirections.toSearching(key)

        fun actionGlobalBooking(key: BookingArgs) =
            TaxiNavGraphDirections.booking(key)

        fun actionGlobalToCompleteProfileFragment() = ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL
        ) =
            TaxiNavGraphDirections.confirmBooking(key, animDirective)

        fun actionGlobalToEditEmail(key: EditEmailArgs) =
            TaxiNavGraphDirections.toEditEmail(key)

        fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs) =
            TaxiNavGraphDirections.toVerifyEmailOtp(key)

        fun actionGlobalToCreatePinFragment(key: CreatePinKey) =
            TaxiNavGraphDirections.toCreatePin(key)

        fun actionGlobalToVerifyPinFragment(key: VerifyPinKey) =
            TaxiNavGraphDirections.toVerifyPin(key)

        /**
         * refId, month and year are required. showClose defaults to false and bookingDt to null,
         * so a three-argument call forwards (refId, month, year, false, null).
         */
        fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null
        ) =
            TaxiNavGraphDirections.toTripDetails(refId, month, year, showClose, bookingDt)

        /**
         * isFromAirport defaults to false, so the no-argument call forwards false.
         */
        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false) =
            TaxiNavGraphDirections.toAirportRide(isFromAirport)

        fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs) =
            TaxiNavGraphDirections.toManageFavourites(key)

        /**
         * journey defaults to null and is passed through unchanged, so a call with no argument and
         * a call with a Journey build directions from the same toAddEditJourney factory.
         */
        fun actionGlobalToAddEditJourneyFragment(
            journey: Journey? = null
        ) =
            TaxiNavGraphDirections.toAddEditJourney(journey)

        fun actionGlobalSaveFavourite(
            key: SaveFavouriteArgs
        ) =
            TaxiNavGraphDirections.saveFavourite(key)

        fun actionGlobalToAdvanceTripDetailsFragment(
            refID: String
        ) =
            TaxiNavGraphDirections.toAdvanceTripDetails(refID)

        /**
         * checkInAppRating has no default, so every caller must pass it; feature falls back to
         * Feature.Others.
         */
        fun actionGlobalToPostFeedbackFragment(
            checkInAppRating: Boolean,
            feature: Feature = Feature.Others,
        ) = TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

        fun actionGlobalScanner() = ActionOnlyNavDirections(R.id.action_global_scanner)
        /**
         * key is nullable with a null default, so actionGlobalScannerGuideline() forwards null to
         * scannerGuideline.
         */
        fun actionGlobalScannerGuideline(
            key: ScannerGuidelineKey? = null
        ) = TaxiNavGraphDirections.scannerGuideline(key)

        fun actionGlobalEnvironmentPicker() = ActionOnlyNavDirections(R.id.action_global_environmentPicker)

        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL
        ) =
            TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

        fun actionGlobalLanding() = ActionOnlyNavDirections(R.id.action_global_landing)

        fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs) =
            TaxiNavGraphDirections.toSearchLocation(key)

        fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs) =
            TaxiNavGraphDirections.toTipFeedbackSuccess(key)

        /**
         * The defaults are IN_PROGRESS, ALL and false, so actionGlobalActivities() forwards
         * (IN_PROGRESS, ALL, false); callers choose the other view and filter types explicitly.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false
        ) =
            TaxiNavGraphDirections.activities(viewType, filterType, shouldApplyArgs)

        /**
         * key is nullable and defaults to null, so this can be called with no summary arguments.
         */
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null) =
            TaxiNavGraphDirections.ngpInsuranceSummary(key)

        /**
         * shouldShowButton defaults to false and is the only value forwarded to toMaintenance.
         */
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false) =
            TaxiNavGraphDirections.toMaintenance(shouldShowButton)

        fun actionGlobalToOnboardingPermissionFragment() = ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)
        /**
         * All three flags default to false, so actionGlobalEditProfile() forwards (false, false,
         * false); the flags are positional, so swapping two of them at a call site without names
         * passes the wrong flag.
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false
        ) =
            TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms, unsubscribeEmail)

        /**
         * ratingDetailsEntity is required; fromActivities defaults to false unless the caller sets
         * it.
         */
        fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails, fromActivities: Boolean = false) =
            TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity, fromActivities)

        fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs) =
            TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

        fun actionGlobalToActiveBooking(key: ActiveBookingArgs) =
            TaxiNavGraphDirections.toActiveBooking(key)

        fun actionGlobalCancelReason(key: CancellationReasonArgs) =
            TaxiNavGraphDirections.cancelReason(key)

        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs) =
            TaxiNavGraphDirections.bookingChangePayment(key)

        /**
         * Takes the same nullable BookARideEntity as actionGlobalBookARide with the same null
         * default, but builds through bookARideBackToHome instead of bookARide.
         */
        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null) =
            TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

        fun actionGlobalNotifications(notificationId: String) = TaxiNavGraphDirections.notifications(notificationId)
        fun actionGlobalFailure(key: FailureKey) = TaxiNavGraphDirections.failure(key)
        /**
         * Takes the same CancellationReasonArgs type as actionGlobalCancelReason, so one key value
         * can be passed to either action.
         */
        fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs) = TaxiNavGraphDirections.carRidesBackToShopfront(key)
        /**
         * serviceGroupContainerKey has a default, so the call can be made without arguments; the
         * value is forwarded unchanged to sfServices.
         */
        fun actionGlobalSFServices(serviceGroupContainerKey: String = "") =
            TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)
        /**
         * animDirective defaults to AnimDirective.DEFAULT, as in
         * actionGlobalToPickupDropOffFragment and actionGlobalToPromoCodeList.
         */
        fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective = AnimDirective.DEFAULT) =
            TaxiNavGraphDirections.managePayment(key, animDirective)
        fun actionGlobalDetailPayment(key: DetailPaymentArgs) =
            TaxiNavGraphDirections.detailPayment(key)
        /**
         * Both values are nullable and default to null, so actionGlobalShortcut() forwards (null,
         * null) and callers may pass either one alone by name.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null) =
            TaxiNavGraphDirections.shortcut(shortcut, id)

        fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs) =
            TaxiNavGraphDirections.restoreAccountFail(key)

        /**
         * As with actionGlobalManagePayment, only the key is required and the animation falls back
         * to AnimDirective.DEFAULT.
         */
        fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective = AnimDirective.DEFAULT) =
            TaxiNavGraphDirections.toPromoCodeList(key, animDirective)
    }
}
