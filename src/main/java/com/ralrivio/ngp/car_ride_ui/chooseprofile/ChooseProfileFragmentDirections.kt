package com.ralrivio.ngp.car_ride_ui.chooseprofile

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
 * Holds no state and cannot be instantiated. Every factory forwards its arguments unchanged to
 * TaxiNavGraphDirections, so callers of this fragment reach the shared global actions under a name
 * local to the fragment. A new action in TaxiNavGraphDirections is not reachable through this
 * object until a matching forwarder is added here.
 */
class ChooseProfileFragmentDirections private constructor() {
    /**
     * Defaults declared in this object are always passed explicitly to TaxiNavGraphDirections, so
     * they override any defaults declared there. Changing a default on one side does not change
     * the other.
     */
    companion object {

        /**
         * When omitted, singPassDetail is forwarded as null and fromComfortProtectLanding as
         * false.
         */
        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null,
        ) =
            TaxiNavGraphDirections.actionGlobalVerifyInfo(
                fromComfortProtectLanding = fromComfortProtectLanding,
                singPassDetail = singPassDetail
            )

        /**
         * fromComfortProtectLanding is forwarded by position and defaults to false.
         */
        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false) =
            TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

        fun actionGlobalRegisterSingpass() =
            TaxiNavGraphDirections.actionGlobalRegisterSingpass()


        fun actionGlobalRegisterCabcharge() =
            TaxiNavGraphDirections.actionGlobalRegisterCabcharge()

        fun actionGlobalRegisterCardOnFile() =
            TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

        /**
         * The empty-string default is forwarded as is; no check is made here.
         */
        fun actionGlobalSFServices(serviceGroupContainerKey: String = "") =
            TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey = serviceGroupContainerKey)

        /**
         * Same positional forwarding and false default as actionGlobalOptInSuccess.
         */
        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false) =
            TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

        /**
         * The first four arguments are forwarded by position, so this parameter order must match
         * the order in TaxiNavGraphDirections.actionGlobalWebViewFragment. Both pairs share a type
         * (two Strings, two Booleans), so swapping either pair on one side still compiles and
         * sends the values to the wrong parameters.
         */
        fun actionGlobalWebViewFragment(
            webViewData: String,
            enableSupportDeeplink: Boolean = false,
            titleService: String = "",
            changeHeaderPage: Boolean = false,
            feature: Feature = Feature.Others
        ) = TaxiNavGraphDirections.actionGlobalWebViewFragment(
            webViewData,
            enableSupportDeeplink,
            titleService,
            changeHeaderPage,
            feature = feature
        )

        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false
        ) = TaxiNavGraphDirections.actionGlobalEditProfile(
            enableCDGComms = enableCDGComms,
            enable3rdComms = enable3rdComms,
            unsubscribeEmail = unsubscribeEmail
        )

        fun actionGlobalEditMobile() = TaxiNavGraphDirections.actionGlobalEditMobile()

        fun actionGlobalEditName() = TaxiNavGraphDirections.actionGlobalEditName()

        fun actionGlobalBooking(
            key: BookingArgs,
        ) = TaxiNavGraphDirections.actionGlobalBooking(
            key = key,
        )

        /**
         * All four trip fields are required and are forwarded by name, so reordering these
         * parameters cannot mix up the four Strings.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String,
        ) =
            TaxiNavGraphDirections.actionGlobalChooseProfile(
                tripType = tripType,
                tripCode = tripCode,
                tripPurpose = tripPurpose,
                tripDescription = tripDescription,
            )


        fun actionGlobalToSearchingFragment(
            key: SearchingArgs,
        ) = TaxiNavGraphDirections.actionGlobalToSearchingFragment(
            key = key,
        )

        fun actionGlobalToTipFeedbackSuccessFragment(
            key: TipFeedbackSuccessArgs,
        ) = TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(
            key = key,
        )

        fun actionGlobalCancelReason(
            key: CancellationReasonArgs,
        ) = TaxiNavGraphDirections.actionGlobalCancelReason(
            key = key,
        )

        /**
         * jobNo and feedbackType are forwarded by position, so their order must match the
         * target's. When omitted, jobNo goes through as null and feedbackType as -1, and neither
         * is checked here.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: NgpAddress? = null,
        ) = TaxiNavGraphDirections.actionGlobalFeedback(
            jobNo,
            feedbackType,
            feature = feature,
            isDestination = isDestination,
            selectedLocation = selectedLocation
        )

        fun actionGlobalSplashScreen() =
            TaxiNavGraphDirections.actionGlobalSplashScreen()

        fun actionGlobalFailure(
            key: FailureKey,
        ) = TaxiNavGraphDirections.actionGlobalFailure(
            key = key,
        )

        /**
         * Defaults to a vertical animation. The payment, promo code and pickup/drop-off forwarders
         * default to AnimDirective.DEFAULT instead, and callers may pass either value.
         */
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ) = TaxiNavGraphDirections.actionGlobalConfirmBooking(
            key = key,
            animDirective = animDirective,
        )

        fun actionGlobalDetailPayment(
            key: DetailPaymentArgs,
        ) = TaxiNavGraphDirections.actionGlobalDetailPayment(
            key = key,
        )

        fun actionGlobalManagePayment(
            key: ManagePaymentArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ) = TaxiNavGraphDirections.actionGlobalManagePayment(
            key = key,
            animDirective = animDirective,
        )

        /**
         * Both values may be null and default to null. They are forwarded by name, so the two
         * Strings cannot be swapped by reordering.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null) =
            TaxiNavGraphDirections.actionGlobalShortcut(shortcut = shortcut, id = id)

        fun actionGlobalBookingChangePayment(
            key: ActiveBookingChangePaymentArgs,
        ) = TaxiNavGraphDirections.actionGlobalBookingChangePayment(
            key = key,
        )

        /**
         * key may be omitted, in which case null is forwarded.
         */
        fun actionGlobalScannerGuideline(
            key: ScannerGuidelineKey? = null,
        ) = TaxiNavGraphDirections.actionGlobalScannerGuideline(
            key = key,
        )

        fun actionGlobalRestoreAccountFail(
            key: RestoreAccountFailArgs,
        ) = TaxiNavGraphDirections.actionGlobalRestoreAccountFail(
            key = key,
        )

        fun actionGlobalAccount() = TaxiNavGraphDirections.actionGlobalAccount()

        fun actionGlobalAccountSafety() = TaxiNavGraphDirections.actionGlobalAccountSafety()

        fun actionGlobalAccountDeletion() = TaxiNavGraphDirections.actionGlobalAccountDeletion()

        /**
         * Without arguments this always sends IN_PROGRESS, ALL and shouldApplyArgs = false
         * explicitly, rather than leaving the choice to the graph's defaults.
         */
        fun actionGlobalActivities(
            viewType : ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType : ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false
        ) = TaxiNavGraphDirections.actionGlobalActivities(
            viewType = viewType,
            filterType = filterType,
            shouldApplyArgs = shouldApplyArgs
        )

        fun actionGlobalCarRidesBackToShopfront(
            key: CancellationReasonArgs,
        ) = TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(
            key = key,
        )

        /**
         * bookarideKey defaults to null, as in actionGlobalBookARide.
         */
        fun actionGlobalBookARideBackToHome(
            bookarideKey: BookARideEntity? = null,
        ) = TaxiNavGraphDirections.actionGlobalBookARideBackToHome(
            bookarideKey = bookarideKey,
        )

        fun actionGlobalBookARide(
            bookarideKey: BookARideEntity? = null,
        ) = TaxiNavGraphDirections.actionGlobalBookARide(
            bookarideKey = bookarideKey,
        )

        /**
         * notificationId is required and forwarded by position.
         */
        fun actionGlobalNotifications(notificationId: String) = TaxiNavGraphDirections.actionGlobalNotifications(notificationId)

        fun actionGlobalSaveFavourite(
            key: SaveFavouriteArgs,
        ) = TaxiNavGraphDirections.actionGlobalSaveFavourite(
            key = key,
        )

        fun actionGlobalStreethailPairing(
            key: PairingArgs,
        ) = TaxiNavGraphDirections.actionGlobalStreethailPairing(
            key = key,
        )

        fun actionGlobalSelectCountry(
            key: SelectCountryKey,
        ) = TaxiNavGraphDirections.actionGlobalSelectCountry(
            key = key,
        )

        fun actionGlobalToActiveBooking(
            key: ActiveBookingArgs,
        ) = TaxiNavGraphDirections.actionGlobalToActiveBooking(
            key = key,
        )

        fun actionGlobalLoginFragment(
            key: LoginKey,
        ) = TaxiNavGraphDirections.actionGlobalLoginFragment(
            key = key,
        )

        /**
         * isFromAirport defaults to false and is forwarded by name.
         */
        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false) =
            TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport = isFromAirport)

        fun actionGlobalToCreatePinFragment(
            key: CreatePinKey,
        ) = TaxiNavGraphDirections.actionGlobalToCreatePinFragment(
            key = key,
        )

        fun actionGlobalToVerifyPinFragment(
            key: VerifyPinKey,
        ) = TaxiNavGraphDirections.actionGlobalToVerifyPinFragment(
            key = key,
        )

        /**
         * checkInAppRating has no default and is forwarded by position, so every caller must pass
         * it explicitly and its position must match the target's.
         */
        fun actionGlobalToPostFeedbackFragment(
            checkInAppRating: Boolean,
            feature: Feature = Feature.Others,
        ) =
            TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating, feature = feature)

        fun actionGlobalLanding() = TaxiNavGraphDirections.actionGlobalLanding()

        fun actionGlobalToOnboardingPermissionFragment() = TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()

        fun actionGlobalToCompleteProfileFragment() = TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()

        fun actionGlobalToPromoCodeList(
            key: PromoCodesArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ) = TaxiNavGraphDirections.actionGlobalToPromoCodeList(
            key = key,
            animDirective = animDirective,
        )

        fun actionGlobalScanner() = TaxiNavGraphDirections.actionGlobalScanner()

        fun actionGlobalToNgpStreetHail(
            key: StreetHailArgs
        ) =
            TaxiNavGraphDirections.actionGlobalToNgpStreetHail(
                key = key,
            )

        fun actionGlobalShopFront() = TaxiNavGraphDirections.actionGlobalShopFront()

        fun actionGlobalToSearchLocationFragment(
            key: SearchLocationArgs,
        ) = TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(
            key = key,
        )

        fun actionGlobalToManageFavouritesFragment(
            key: ManageFavouritesArgs,
        ) = TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(
            key = key,
        )

        /**
         * Uses the same vertical default as the confirm-booking forwarder.
         */
        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ) = TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(
            whatsNew = whatsNew,
            animDirective = animDirective,
        )

        fun actionGlobalVerifyOtpFragment(
            key: VerifyOtpKey,
        ) =
            TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(
                key = key,
            )

        /**
         * fromActivities defaults to false, so callers opening rating from activities must set it
         * themselves.
         */
        fun actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false
        ) =
            TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(
                ratingDetailsEntity = ratingDetailsEntity,
                fromActivities = fromActivities
            )

        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ) =
            TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(
                key = key,
                animDirective = animDirective
            )

        /**
         * month and year are Strings passed through as given, with no parsing or range check here.
         * bookingDt is forwarded as null when omitted.
         */
        fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null,
        ) =
            TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(
                refId = refId,
                month = month,
                year = year,
                showClose = showClose,
                bookingDt = bookingDt,
            )

        fun actionGlobalToEditEmail(
            key: EditEmailArgs,
        ) = TaxiNavGraphDirections.actionGlobalToEditEmail(
            key = key,
        )

        fun actionGlobalToVerifyEmailOtpFragment(
            key: VerifyEmailArgs,
        ) = TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(
            key = key,
        )

        fun actionGlobalEnvironmentPicker() =
            TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

        fun actionGlobalToOutstandingFeeCheckoutFragment(
            key: OutstandingFeeCheckoutArgs,
        ) = TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(
            key = key,
        )

        /**
         * shouldShowButton is forwarded by position and defaults to false.
         */
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false) =
            TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)

        /**
         * key may be omitted, in which case null is forwarded by name.
         */
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null) =
            TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key = key)

        /**
         * key is forwarded by position rather than by name, unlike the other key-based forwarders.
         */
        fun actionGlobalFeedbackSearchAddress(
            key: FeedbackSearchAddressArgs,
        ) =
            TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(key)

        fun actionGlobalToNgpComfortProtect() =
            TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

        fun actionGlobalToAdvanceTripDetailsFragment(
            refID: String
        ) =
            TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(
                refID = refID
            )

        /**
         * journey defaults to null and is forwarded as is.
         */
        fun actionGlobalToAddEditJourneyFragment(
            journey: Journey? = null
        ) =
            TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey = journey)
    }
}
