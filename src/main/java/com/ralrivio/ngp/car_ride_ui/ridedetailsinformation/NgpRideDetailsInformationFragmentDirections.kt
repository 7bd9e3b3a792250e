package com.ralrivio.ngp.car_ride_ui.ridedetailsinformation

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
 * Each function forwards to TaxiNavGraphDirections with the same arguments, so this fragment
 * reaches only global actions of that graph. The private constructor leaves the companion
 * functions as the only entry point.
 */
class NgpRideDetailsInformationFragmentDirections private constructor() {
    /**
     * Defaults declared here are always passed explicitly, so a default that
     * TaxiNavGraphDirections declares for the same parameter never applies through these
     * functions. Change both together to keep callers of either path consistent.
     */
    companion object {

        /**
         * Only webViewData is required. When omitted, an empty titleService, false flags and
         * Feature.Others are forwarded.
         */
        fun actionGlobalWebViewFragment(
            webViewData: String,
            enableSupportDeeplink: Boolean = false,
            titleService: String = "",
            changeHeaderPage: Boolean = false,
            feature: Feature = Feature.Others,
        ): NavDirections = TaxiNavGraphDirections.actionGlobalWebViewFragment(
            webViewData,
            enableSupportDeeplink,
            titleService,
            changeHeaderPage,
            feature
        )

        /**
         * With no key, null is forwarded and the destination receives no InsuranceSummaryArgs.
         */
        fun actionNgpInsuranceSummaryFragment(
            key: InsuranceSummaryArgs? = null
        ): NavDirections = TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(
            key
        )

        /**
         * fromComfortProtectLanding defaults to false here, as it does in
         * actionGlobalRegisterOptIn and actionGlobalVerifyInfo.
         */
        fun actionGlobalOptInSuccess(
            fromComfortProtectLanding: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.actionGlobalOptInSuccess(
            fromComfortProtectLanding
        )

        fun actionGlobalVerifyOtpFragment(
            key: VerifyOtpKey
        ): NavDirections = TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(
            key
        )

        fun actionGlobalAccountDeletion(): NavDirections = TaxiNavGraphDirections.actionGlobalAccountDeletion()
        fun actionGlobalRegisterCabcharge(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterCabcharge()
        fun actionGlobalRegisterCardOnFile(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

        fun actionGlobalRestoreAccountFail(
            key: RestoreAccountFailArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalRestoreAccountFail(
            key
        )

        fun actionGlobalSelectCountry(
            key: SelectCountryKey
        ): NavDirections = TaxiNavGraphDirections.actionGlobalSelectCountry(
            key
        )

        fun actionGlobalFailure(
            key: FailureKey
        ): NavDirections = TaxiNavGraphDirections.actionGlobalFailure(
            key
        )

        fun actionGlobalCancelReason(
            key: CancellationReasonArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalCancelReason(
            key
        )

        fun actionGlobalBookingChangePayment(
            key: ActiveBookingChangePaymentArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalBookingChangePayment(
            key
        )

        fun actionGlobalRegisterOptIn(
            fromComfortProtectLanding: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterOptIn(
            fromComfortProtectLanding
        )

        fun actionGlobalRegisterSingpass(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterSingpass()

        fun actionGlobalEnvironmentPicker(): NavDirections = TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

        /**
         * When omitted, singPassDetail is forwarded as null and fromComfortProtectLanding as
         * false.
         */
        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null
        ): NavDirections = TaxiNavGraphDirections.actionGlobalVerifyInfo(
            fromComfortProtectLanding, singPassDetail
        )

        fun actionGlobalManagePayment(
            key: ManagePaymentArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ): NavDirections = TaxiNavGraphDirections.actionGlobalManagePayment(
            key, animDirective
        )

        fun actionGlobalEditMobile(): NavDirections = TaxiNavGraphDirections.actionGlobalEditMobile()
        /**
         * A null entity is forwarded as null; no empty entity is built in its place.
         */
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections = TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)

        fun actionGlobalDetailPayment(
            key: DetailPaymentArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalDetailPayment(
            key
        )

        /**
         * Without an argument, shouldShowButton is forwarded as false.
         */
        fun actionToMaintenanceFragment(
            shouldShowButton: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.actionToMaintenanceFragment(
            shouldShowButton
        )

        /**
         * Both values default to null and are forwarded as given, so either, both or neither may
         * be set.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections = TaxiNavGraphDirections.actionGlobalShortcut(shortcut, id)

        fun actionGlobalAccount(): NavDirections = TaxiNavGraphDirections.actionGlobalAccount()
        fun actionGlobalAccountSafety(): NavDirections = TaxiNavGraphDirections.actionGlobalAccountSafety()
        fun actionGlobalLanding(): NavDirections = TaxiNavGraphDirections.actionGlobalLanding()

        /**
         * When omitted, feedbackType is forwarded as -1 unchanged, and jobNo and selectedLocation
         * go through as null. Callers needing a specific type must pass it.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: NgpAddress? = null
        ): NavDirections = TaxiNavGraphDirections.actionGlobalFeedback(
            jobNo,
            feedbackType,
            feature,
            isDestination,
            selectedLocation
        )

        /**
         * This takes the same CancellationReasonArgs type as actionGlobalCancelReason, so the
         * compiler cannot catch a call to the wrong one. Pick the action by name.
         */
        fun actionGlobalCarRidesBackToShopfront(
            key: CancellationReasonArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)

        fun actionGlobalSFServices(
            serviceGroupContainerKey: String = ""
        ): NavDirections = TaxiNavGraphDirections.actionGlobalSFServices(
            serviceGroupContainerKey
        )

        fun actionGlobalBooking(
            key: BookingArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalBooking(
            key
        )

        fun actionGlobalToSearchingFragment(
            key: SearchingArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToSearchingFragment(
            key
        )

        fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.actionGlobalScanner()

        fun actionGlobalScannerGuideline(
            key: ScannerGuidelineKey? = null
        ): NavDirections = TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

        fun actionGlobalToVerifyEmailOtpFragment(
            key: VerifyEmailArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(
            key
        )

        fun actionGlobalToEditEmail(
            key: EditEmailArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToEditEmail(
            key
        )

        fun actionGlobalEditName(): NavDirections = TaxiNavGraphDirections.actionGlobalEditName()

        /**
         * notificationId is non-null, so every caller must supply an id.
         */
        fun actionGlobalNotifications(
            notificationId: String
        ): NavDirections = TaxiNavGraphDirections.actionGlobalNotifications(
            notificationId
        )

        /**
         * viewType and filterType are always forwarded, defaults included, even when
         * shouldApplyArgs is false.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.actionGlobalActivities(
            viewType,
            filterType,
            shouldApplyArgs
        )

        /**
         * Three Booleans are forwarded by position. Reordering parameters here or in the target
         * without updating the call would swap the flags with no compile error.
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.actionGlobalEditProfile(
            enableCDGComms,
            enable3rdComms,
            unsubscribeEmail
        )

        /**
         * Four Strings are forwarded by position, so a reorder on either side would silently mix
         * up type, code, purpose and description.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String
        ): NavDirections = TaxiNavGraphDirections.actionGlobalChooseProfile(
            tripType,
            tripCode,
            tripPurpose,
            tripDescription
        )

        fun actionGlobalToVerifyPinFragment(
            key: VerifyPinKey
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToVerifyPinFragment(
            key
        )

        fun actionGlobalToCreatePinFragment(
            key: CreatePinKey
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToCreatePinFragment(
            key
        )

        fun actionGlobalSaveFavourite(
            key: SaveFavouriteArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalSaveFavourite(
            key
        )

        fun actionGlobalSplashScreen(): NavDirections = TaxiNavGraphDirections.actionGlobalSplashScreen()

        /**
         * Takes the same nullable BookARideEntity as actionGlobalBookARide and forwards null
         * unchanged. Only the target action differs.
         */
        fun actionGlobalBookARideBackToHome(
            bookarideKey: BookARideEntity? = null
        ): NavDirections = TaxiNavGraphDirections.actionGlobalBookARideBackToHome(
            bookarideKey
        )

        fun actionGlobalToNgpStreetHail(
            key: StreetHailArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToNgpStreetHail(
            key
        )

        fun actionGlobalStreethailPairing(
            key: PairingArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalStreethailPairing(
            key
        )

        fun actionGlobalToSearchLocationFragment(
            key: SearchLocationArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(
            key
        )

        /**
         * animDirective falls back to DEFAULT; pass another AnimDirective to change the
         * transition.
         */
        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(
            key,
            animDirective
        )

        fun actionGlobalToOutstandingFeeCheckoutFragment(
            key: OutstandingFeeCheckoutArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(
            key
        )

        fun actionGlobalFeedbackSearchAddress(
            key: FeedbackSearchAddressArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(
            key
        )

        fun actionGlobalLoginFragment(
            key: LoginKey
        ): NavDirections = TaxiNavGraphDirections.actionGlobalLoginFragment(
            key
        )

        fun actionGlobalShopFront(): NavDirections = TaxiNavGraphDirections.actionGlobalShopFront()

        fun actionGlobalToCompleteProfileFragment(): NavDirections = TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()

        fun actionGlobalToOnboardingPermissionFragment(): NavDirections = TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()

        /**
         * The default is VERTICAL, unlike the DEFAULT used by the payment, pickup and promo
         * routes. Callers that omit it get the vertical animation.
         */
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL
        ): NavDirections = TaxiNavGraphDirections.actionGlobalConfirmBooking(
            key,
            animDirective
        )

        /**
         * checkInAppRating has no default, so every caller has to choose it. Only feature falls
         * back, to Feature.Others.
         */
        fun actionGlobalToPostFeedbackFragment(
            checkInAppRating: Boolean,
            feature: Feature = Feature.Others
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating, feature)

        fun actionGlobalToNgpComfortProtect(): NavDirections = TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

        fun actionGlobalToTipFeedbackSuccessFragment(
            key: TipFeedbackSuccessArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(
            key
        )

        /**
         * refId, month and year are all Strings passed by position, so swapping them compiles.
         * When omitted, showClose is false and bookingDt is null.
         */
        fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(
            refId,
            month,
            year,
            showClose,
            bookingDt
        )

        fun actionGlobalToAdvanceTripDetailsFragment(
            refID: String
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(
            refID
        )

        /**
         * Like the confirm-booking route, this defaults to VERTICAL rather than DEFAULT.
         */
        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(
            whatsNew,
            animDirective
        )

        /**
         * fromActivities defaults to false, so callers from the activities screen must set it.
         */
        fun actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity,
            fromActivities
        )

        fun actionGlobalToActiveBooking(
            key: ActiveBookingArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToActiveBooking(
            key
        )

        fun actionGlobalToManageFavouritesFragment(
            key: ManageFavouritesArgs
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(key)

        fun actionGlobalToPromoCodeList(
            key: PromoCodesArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToPromoCodeList(
            key,
            animDirective
        )

        /**
         * A null journey is forwarded as null.
         */
        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections = TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections = TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)

    }


}
