/*
 * Builds the direction objects that other code hands to navigation to leave the choose-profile
 * screen for another destination. Each companion function takes that destination's arguments,
 * fills in defaults for any optional ones the caller omits, and forwards them to a matching
 * TaxiNavGraphDirections function. Destinations that need no data instead get an
 * ActionOnlyNavDirections wrapping a global action id from the navigation module's R. No state is
 * kept between calls and nothing here navigates by itself, so the functions can be called in any
 * order; the caller must pass the returned object on to perform the move.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile

import com.ralrivio.navigation.R
import androidx.navigation.ActionOnlyNavDirections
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
 * The private constructor stops instances from being made, so callers always go through the
 * companion, as in ChooseProfileFragmentDirections.actionGlobalBooking(args).
 */
class ChooseProfileFragmentDirections private constructor() {
    companion object {

        /**
         * Both values are passed by name, so reordering the parameters here or in the target
         * leaves the mapping intact; a caller giving nothing sends false and null.
         */
        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null,
        ) =
            TaxiNavGraphDirections.verifyInfo(
                fromComfortProtectLanding = fromComfortProtectLanding,
                singPassDetail = singPassDetail
            )

        /**
         * The flag is passed by position, so it lines up with the first parameter of optInSuccess
         * whatever that parameter is named.
         */
        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false) =
            TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

        /**
         * ActionOnlyNavDirections holds just the action id and an empty argument bundle, so the
         * destination receives no values from this call; every other ActionOnlyNavDirections
         * function below behaves the same way.
         */
        fun actionGlobalRegisterSingpass() =
            ActionOnlyNavDirections(R.id.action_global_registerSingpass)


        fun actionGlobalRegisterCabcharge() =
            ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

        fun actionGlobalRegisterCardOnFile() =
            ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

        /**
         * The default is forwarded unchanged when the caller omits the key; any meaning it has is
         * decided by the destination.
         */
        fun actionGlobalSFServices(serviceGroupContainerKey: String = "") =
            TaxiNavGraphDirections.sfServices(serviceGroupContainerKey = serviceGroupContainerKey)

        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false) =
            TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

        /**
         * The first four values go by position, so their order must match webView's parameters
         * exactly. webViewData and titleService are both String, and enableSupportDeeplink and
         * changeHeaderPage are both Boolean, so a reorder on either side would still compile while
         * silently swapping them; only feature is passed by name.
         */
        fun actionGlobalWebViewFragment(
            webViewData: String,
            enableSupportDeeplink: Boolean = false,
            titleService: String = "",
            changeHeaderPage: Boolean = false,
            feature: Feature = Feature.Others
        ) = TaxiNavGraphDirections.webView(
            webViewData,
            enableSupportDeeplink,
            titleService,
            changeHeaderPage,
            feature = feature
        )

        /**
         * All three Booleans travel by name, so a call like
         * actionGlobalEditProfile(unsubscribeEmail = true) sets only that flag and sends false for
         * the other two.
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false
        ) = TaxiNavGraphDirections.editProfile(
            enableCDGComms = enableCDGComms,
            enable3rdComms = enable3rdComms,
            unsubscribeEmail = unsubscribeEmail
        )

        fun actionGlobalEditMobile() = ActionOnlyNavDirections(R.id.action_global_editMobile)

        fun actionGlobalEditName() = ActionOnlyNavDirections(R.id.action_global_editName)

        /**
         * One args object carries all of the screen's data, so adding a field to BookingArgs needs
         * no change here; the same key-object pattern repeats in most functions below.
         */
        fun actionGlobalBooking(
            key: BookingArgs,
        ) = TaxiNavGraphDirections.booking(
            key = key,
        )

        /**
         * All four strings are required and have no defaults, so every caller must supply each
         * one, even when it has no value to give.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String,
        ) =
            TaxiNavGraphDirections.chooseProfile(
                tripType = tripType,
                tripCode = tripCode,
                tripPurpose = tripPurpose,
                tripDescription = tripDescription,
            )


        fun actionGlobalToSearchingFragment(
            key: SearchingArgs,
        ) = TaxiNavGraphDirections.toSearching(
            key = key,
        )

        fun actionGlobalToTipFeedbackSuccessFragment(
            key: TipFeedbackSuccessArgs,
        ) = TaxiNavGraphDirections.toTipFeedbackSuccess(
            key = key,
        )

        fun actionGlobalCancelReason(
            key: CancellationReasonArgs,
        ) = TaxiNavGraphDirections.cancelReason(
            key = key,
        )

        /**
         * jobNo and feedbackType are passed by position, so they must stay the first two
         * parameters of feedback. A caller passing only feature gets jobNo null and feedbackType
         * -1, unchanged.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: NgpAddress? = null,
        ) = TaxiNavGraphDirections.feedback(
            jobNo,
            feedbackType,
            feature = feature,
            isDestination = isDestination,
            selectedLocation = selectedLocation
        )

        fun actionGlobalSplashScreen() =
            ActionOnlyNavDirections(R.id.action_global_splashScreen)

        fun actionGlobalFailure(
            key: FailureKey,
        ) = TaxiNavGraphDirections.failure(
            key = key,
        )

        /**
         * The default here is VERTICAL, whereas managePayment, promo codes and pickup/drop-off
         * default to DEFAULT, so omitting animDirective does not give the same animation across
         * these calls.
         */
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ) = TaxiNavGraphDirections.confirmBooking(
            key = key,
            animDirective = animDirective,
        )

        fun actionGlobalDetailPayment(
            key: DetailPaymentArgs,
        ) = TaxiNavGraphDirections.detailPayment(
            key = key,
        )

        /**
         * Omitting animDirective sends AnimDirective.DEFAULT, which differs from the VERTICAL
         * default used by confirm booking and what's-new.
         */
        fun actionGlobalManagePayment(
            key: ManagePaymentArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ) = TaxiNavGraphDirections.managePayment(
            key = key,
            animDirective = animDirective,
        )

        /**
         * Both values are optional and passed by name, so a call with only id sends shortcut as
         * null.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null) =
            TaxiNavGraphDirections.shortcut(shortcut = shortcut, id = id)

        fun actionGlobalBookingChangePayment(
            key: ActiveBookingChangePaymentArgs,
        ) = TaxiNavGraphDirections.bookingChangePayment(
            key = key,
        )

        /**
         * Unlike most key-based functions, the key here may be null and defaults to null, so
         * calling with no arguments is valid.
         */
        fun actionGlobalScannerGuideline(
            key: ScannerGuidelineKey? = null,
        ) = TaxiNavGraphDirections.scannerGuideline(
            key = key,
        )

        fun actionGlobalRestoreAccountFail(
            key: RestoreAccountFailArgs,
        ) = TaxiNavGraphDirections.restoreAccountFail(
            key = key,
        )

        fun actionGlobalAccount() = ActionOnlyNavDirections(R.id.action_global_account)

        fun actionGlobalAccountSafety() = ActionOnlyNavDirections(R.id.action_global_accountSafety)

        fun actionGlobalAccountDeletion() = ActionOnlyNavDirections(R.id.action_global_accountDeletion)

        /**
         * All three values are always sent, even when the caller leaves shouldApplyArgs false. A
         * bare call passes IN_PROGRESS, ALL and false.
         */
        fun actionGlobalActivities(
            viewType : ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType : ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false
        ) = TaxiNavGraphDirections.activities(
            viewType = viewType,
            filterType = filterType,
            shouldApplyArgs = shouldApplyArgs
        )

        /**
         * This takes the same CancellationReasonArgs type as actionGlobalCancelReason. The type
         * alone does not pick the destination, so the caller must choose the function that matches
         * where it wants to go.
         */
        fun actionGlobalCarRidesBackToShopfront(
            key: CancellationReasonArgs,
        ) = TaxiNavGraphDirections.carRidesBackToShopfront(
            key = key,
        )

        /**
         * This has the same signature as actionGlobalBookARide below; the two differ only in which
         * TaxiNavGraphDirections function they call. A null entity is allowed and is the default.
         */
        fun actionGlobalBookARideBackToHome(
            bookarideKey: BookARideEntity? = null,
        ) = TaxiNavGraphDirections.bookARideBackToHome(
            bookarideKey = bookarideKey,
        )

        fun actionGlobalBookARide(
            bookarideKey: BookARideEntity? = null,
        ) = TaxiNavGraphDirections.bookARide(
            bookarideKey = bookarideKey,
        )

        /**
         * notificationId has no default and is passed by position.
         */
        fun actionGlobalNotifications(notificationId: String) = TaxiNavGraphDirections.notifications(notificationId)

        fun actionGlobalSaveFavourite(
            key: SaveFavouriteArgs,
        ) = TaxiNavGraphDirections.saveFavourite(
            key = key,
        )

        fun actionGlobalStreethailPairing(
            key: PairingArgs,
        ) = TaxiNavGraphDirections.streethailPairing(
            key = key,
        )

        fun actionGlobalSelectCountry(
            key: SelectCountryKey,
        ) = TaxiNavGraphDirections.selectCountry(
            key = key,
        )

        fun actionGlobalToActiveBooking(
            key: ActiveBookingArgs,
        ) = TaxiNavGraphDirections.toActiveBooking(
            key = key,
        )

        fun actionGlobalLoginFragment(
            key: LoginKey,
        ) = TaxiNavGraphDirections.loginFragment(
            key = key,
        )

        /**
         * A bare call passes isFromAirport as false.
         */
        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false) =
            TaxiNavGraphDirections.toAirportRide(isFromAirport = isFromAirport)

        fun actionGlobalToCreatePinFragment(
            key: CreatePinKey,
        ) = TaxiNavGraphDirections.toCreatePin(
            key = key,
        )

        fun actionGlobalToVerifyPinFragment(
            key: VerifyPinKey,
        ) = TaxiNavGraphDirections.toVerifyPin(
            key = key,
        )

        /**
         * checkInAppRating has no default, so each caller must decide it; it is passed by position
         * while feature is passed by name.
         */
        fun actionGlobalToPostFeedbackFragment(
            checkInAppRating: Boolean,
            feature: Feature = Feature.Others,
        ) =
            TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature = feature)

        fun actionGlobalLanding() = ActionOnlyNavDirections(R.id.action_global_landing)

        fun actionGlobalToOnboardingPermissionFragment() = ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

        fun actionGlobalToCompleteProfileFragment() = ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

        /**
         * The default is DEFAULT, as with managePayment and pickup/drop-off.
         */
        fun actionGlobalToPromoCodeList(
            key: PromoCodesArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ) = TaxiNavGraphDirections.toPromoCodeList(
            key = key,
            animDirective = animDirective,
        )

        fun actionGlobalScanner() = ActionOnlyNavDirections(R.id.action_global_scanner)

        fun actionGlobalToNgpStreetHail(
            key: StreetHailArgs
        ) =
            TaxiNavGraphDirections.toNgpStreetHail(
                key = key,
            )

        fun actionGlobalShopFront() = ActionOnlyNavDirections(R.id.action_global_shopFront)

        fun actionGlobalToSearchLocationFragment(
            key: SearchLocationArgs,
        ) = TaxiNavGraphDirections.toSearchLocation(
            key = key,
        )

        fun actionGlobalToManageFavouritesFragment(
            key: ManageFavouritesArgs,
        ) = TaxiNavGraphDirections.toManageFavourites(
            key = key,
        )

        /**
         * Like confirm booking, this defaults to VERTICAL rather than DEFAULT.
         */
        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ) = TaxiNavGraphDirections.toWhatsNew(
            whatsNew = whatsNew,
            animDirective = animDirective,
        )

        fun actionGlobalVerifyOtpFragment(
            key: VerifyOtpKey,
        ) =
            TaxiNavGraphDirections.verifyOtp(
                key = key,
            )

        /**
         * The rating details are required; fromActivities defaults to false when a caller does not
         * set it.
         */
        fun actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false
        ) =
            TaxiNavGraphDirections.toNgpRateDriver(
                ratingDetailsEntity = ratingDetailsEntity,
                fromActivities = fromActivities
            )

        /**
         * The default is DEFAULT; a caller wanting another animation must pass it explicitly.
         */
        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ) =
            TaxiNavGraphDirections.toPickupDropOff(
                key = key,
                animDirective = animDirective
            )

        /**
         * refId, month and year are required strings forwarded as given, with no parsing or checks
         * here. A call with only those three sends showClose false and bookingDt null.
         */
        fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null,
        ) =
            TaxiNavGraphDirections.toTripDetails(
                refId = refId,
                month = month,
                year = year,
                showClose = showClose,
                bookingDt = bookingDt,
            )

        fun actionGlobalToEditEmail(
            key: EditEmailArgs,
        ) = TaxiNavGraphDirections.toEditEmail(
            key = key,
        )

        fun actionGlobalToVerifyEmailOtpFragment(
            key: VerifyEmailArgs,
        ) = TaxiNavGraphDirections.toVerifyEmailOtp(
            key = key,
        )

        fun actionGlobalEnvironmentPicker() =
            ActionOnlyNavDirections(R.id.action_global_environmentPicker)

        fun actionGlobalToOutstandingFeeCheckoutFragment(
            key: OutstandingFeeCheckoutArgs,
        ) = TaxiNavGraphDirections.toOutstandingFeeCheckout(
            key = key,
        )

        /**
         * The flag is passed by position and defaults to false.
         */
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false) =
            TaxiNavGraphDirections.toMaintenance(shouldShowButton)

        /**
         * The key is nullable and defaults to null, so a bare call is valid.
         */
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null) =
            TaxiNavGraphDirections.ngpInsuranceSummary(key = key)

        /**
         * The single key is passed by position rather than by name, unlike most key-based
         * functions in this class.
         */
        fun actionGlobalFeedbackSearchAddress(
            key: FeedbackSearchAddressArgs,
        ) =
            TaxiNavGraphDirections.feedbackSearchAddress(key)

        fun actionGlobalToNgpComfortProtect() =
            ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

        /**
         * The argument name refID, with its capital D, must match the target's parameter name
         * exactly because it is passed by name; a mismatch fails to compile.
         */
        fun actionGlobalToAdvanceTripDetailsFragment(
            refID: String
        ) =
            TaxiNavGraphDirections.toAdvanceTripDetails(
                refID = refID
            )

        /**
         * journey defaults to null, so a bare call sends no Journey; a caller that has one passes
         * it through unchanged.
         */
        fun actionGlobalToAddEditJourneyFragment(
            journey: Journey? = null
        ) =
            TaxiNavGraphDirections.toAddEditJourney(journey = journey)
    }
}
