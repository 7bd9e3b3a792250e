/*
 * Builds the NavDirections objects for each global navigation action that the outstanding-fee
 * checkout screen can fire, so callers hand a ready object to a NavController instead of handling
 * action IDs and argument bundles themselves. Actions without arguments are wrapped directly as
 * ActionOnlyNavDirections around an ID from the navigation module's R class. Every action that
 * takes parameters is forwarded unchanged to the matching TaxiNavGraphDirections factory. Because
 * each parameter is passed on explicitly, the default values declared in this file, not those in
 * TaxiNavGraphDirections, decide what a caller gets when it omits an argument.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee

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
 * Holds no state of its own; every function lives in the companion object, so callers write
 * OutstandingFeeCheckoutFragmentDirections.actionGlobalAccount() without needing an instance.
 */
class OutstandingFeeCheckoutFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action ID and an empty arguments bundle, so the
         * target is reached with no data and must not need any. The same pattern is used by every
         * other zero-argument action below.
         */
        fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

        fun actionGlobalAccountDeletion(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountDeletion)

        fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)

        /**
         * A bare call forwards IN_PROGRESS, ALL and false. The flag is sent as given, so a caller
         * that sets viewType but leaves shouldApplyArgs at false still passes false alongside the
         * chosen type.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType, shouldApplyArgs)

        /**
         * The key may be omitted, in which case null is forwarded and the destination receives no
         * BookARideEntity.
         */
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
            TaxiNavGraphDirections.bookARide(bookarideKey)

        /**
         * This function takes the same nullable key as actionGlobalBookARide and differs only in
         * the factory it calls, so switching between the two changes the action, not the data.
         */
        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
            TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

        /**
         * Needs a non-null BookingArgs. There is no default, so a caller cannot reach this
         * destination without building the args first.
         */
        fun actionGlobalBooking(key: BookingArgs): NavDirections = TaxiNavGraphDirections.booking(key)

        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
            TaxiNavGraphDirections.bookingChangePayment(key)

        fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
            TaxiNavGraphDirections.cancelReason(key)

        /**
         * This action reuses CancellationReasonArgs, the same type as actionGlobalCancelReason.
         * One key object can therefore be sent to either destination.
         */
        fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
            TaxiNavGraphDirections.carRidesBackToShopfront(key)

        /**
         * All four parameters are plain Strings and are passed on in this order. Swapping two of
         * them at a call site still compiles, so named arguments keep the values in the right
         * slots.
         */
        fun actionGlobalChooseProfile(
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
         * The animation defaults to VERTICAL here, while the manage-payment, pickup/drop-off and
         * promo-code actions default to AnimDirective.DEFAULT.
         */
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ): NavDirections = TaxiNavGraphDirections.confirmBooking(key, animDirective)

        fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
            TaxiNavGraphDirections.detailPayment(key)

        fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)

        fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

        /**
         * The three flags default to false. A call such as
         * actionGlobalEditProfile(unsubscribeEmail = true) therefore forwards false, false, true.
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.editProfile(
            enableCDGComms,
            enable3rdComms,
            unsubscribeEmail
        )

        fun actionGlobalEnvironmentPicker(): NavDirections = ActionOnlyNavDirections(R.id.action_global_environmentPicker)

        fun actionGlobalFailure(key: FailureKey): NavDirections = TaxiNavGraphDirections.failure(key)

        /**
         * Every parameter has a default. A bare call sends a null jobNo, a feedbackType of -1,
         * Feature.Others, false and a null selectedLocation. Because feedbackType is a non-null
         * Int, -1 is what the callee receives when none is given.
         */
        fun actionGlobalFeedback(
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

        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
            TaxiNavGraphDirections.feedbackSearchAddress(key)

        fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

        fun actionGlobalLoginFragment(key: LoginKey): NavDirections =
            TaxiNavGraphDirections.loginFragment(key)

        /**
         * The animation defaults to AnimDirective.DEFAULT. Only the key is required.
         */
        fun actionGlobalManagePayment(
            key: ManagePaymentArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.managePayment(key, animDirective)

        /**
         * The notificationId is required and non-null, so a caller with no id must pick a value
         * before navigating.
         */
        fun actionGlobalNotifications(notificationId: String): NavDirections =
            TaxiNavGraphDirections.notifications(notificationId)

        /**
         * fromComfortProtectLanding defaults to false. actionGlobalRegisterOptIn and
         * actionGlobalVerifyInfo take the same flag with the same default.
         */
        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

        fun actionGlobalRegisterCabcharge(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

        fun actionGlobalRegisterCardOnFile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

        fun actionGlobalRegisterSingpass(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerSingpass)

        fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
            TaxiNavGraphDirections.restoreAccountFail(key)

        /**
         * The key defaults to an empty String rather than null, so the factory always receives a
         * non-null value.
         */
        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
            TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

        fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
            TaxiNavGraphDirections.saveFavourite(key)

        fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

        /**
         * The key is nullable and defaults to null. Unlike most keyed actions here, this one can
         * be called with no arguments.
         */
        fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
            TaxiNavGraphDirections.scannerGuideline(key)

        fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections =
            TaxiNavGraphDirections.selectCountry(key)

        fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

        /**
         * Both parameters are nullable Strings that default to null and are passed in the order
         * shortcut, id. Named arguments prevent the two from being swapped.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
            TaxiNavGraphDirections.shortcut(shortcut, id)

        fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

        fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
            TaxiNavGraphDirections.streethailPairing(key)

        fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
            TaxiNavGraphDirections.toActiveBooking(key)

        /**
         * The journey defaults to null, so the target is reached without a Journey unless the
         * caller supplies one.
         */
        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
            TaxiNavGraphDirections.toAddEditJourney(journey)

        fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
            TaxiNavGraphDirections.toAdvanceTripDetails(refID)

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
         * A rating-details object is required. fromActivities defaults to false and is forwarded
         * as the second argument.
         */
        fun actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.toNgpRateDriver(
            ratingDetailsEntity,
            fromActivities
        )

        fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
            TaxiNavGraphDirections.toNgpStreetHail(key)

        fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

        /**
         * The key is required. Like the other keyed actions, it goes straight to its
         * TaxiNavGraphDirections factory with no checks in between.
         */
        fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs): NavDirections =
            TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

        /**
         * checkInAppRating has no default and must always be given. feature falls back to
         * Feature.Others.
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
         * refId, month and year are required Strings passed in that order. showClose defaults to
         * false and bookingDt to null. For example, actionGlobalToTripDetailsFragment(id, m, y)
         * forwards id, m, y, false, null.
         */
        fun actionGlobalToTripDetailsFragment(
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

        fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
            TaxiNavGraphDirections.toVerifyEmailOtp(key)

        fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
            TaxiNavGraphDirections.toVerifyPin(key)

        /**
         * A WhatsNew instance is required. The animation defaults to VERTICAL, matching
         * actionGlobalConfirmBooking.
         */
        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ): NavDirections = TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

        /**
         * Both parameters have defaults, so a bare call forwards false and a null SingPassDetail.
         */
        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null,
        ): NavDirections = TaxiNavGraphDirections.verifyInfo(
            fromComfortProtectLanding,
            singPassDetail
        )

        fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
            TaxiNavGraphDirections.verifyOtp(key)

        /**
         * Only webViewData is required. A bare call with it forwards false, an empty title, false
         * and Feature.Others, in that order.
         */
        fun actionGlobalWebViewFragment(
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

        /**
         * Unlike the other functions here, this one has no Global in its name. The key is nullable
         * and defaults to null.
         */
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
            TaxiNavGraphDirections.ngpInsuranceSummary(key)

        /**
         * shouldShowButton defaults to false, so the maintenance destination gets false unless a
         * caller passes true.
         */
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
            TaxiNavGraphDirections.toMaintenance(shouldShowButton)
    }
}
