package com.ralrivio.ngp.car_ride_ui.favourites.journey.add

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
 * Holds the navigation actions for this screen, each forwarding to TaxiNavGraphDirections. The
 * private constructor means it is never instantiated, so actions are reached only through the
 * companion.
 */
class AddEditJourneyFragmentDirections private constructor() {

    /**
     * Every function passes its arguments straight through, with no checks or changes of its own.
     * The defaults declared here are what callers of this class get, even if
     * TaxiNavGraphDirections declares different ones.
     */
    companion object {
        fun actionGlobalToNgpComfortProtect(): NavDirections = TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

        fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalToNgpStreetHail(key)

        fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalStreethailPairing(key)

        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

        /**
         * Unlike most actions above it, this one has no declared return type, so it takes whatever
         * TaxiNavGraphDirections.actionGlobalVerifyInfo returns. A change there changes this
         * signature too.
         */
        fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail: SingPassDetail? = null) =
            TaxiNavGraphDirections.actionGlobalVerifyInfo(fromComfortProtectLanding, singPassDetail)

        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

        fun actionGlobalLoginFragment(key: LoginKey): NavDirections = TaxiNavGraphDirections.actionGlobalLoginFragment(key)
        fun actionGlobalSplashScreen(): NavDirections = TaxiNavGraphDirections.actionGlobalSplashScreen()
        fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections = TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(key)
        /**
         * With no arguments, this forwards a null jobNo, a feedbackType of -1, Feature.Others,
         * false and a null location. The -1 reaches TaxiNavGraphDirections unchanged.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: NgpAddress? = null
        ): NavDirections = TaxiNavGraphDirections.actionGlobalFeedback(jobNo, feedbackType, feature, isDestination, selectedLocation)

        fun actionGlobalShopFront() = TaxiNavGraphDirections.actionGlobalShopFront()
        fun actionGlobalSelectCountry(key: SelectCountryKey) = TaxiNavGraphDirections.actionGlobalSelectCountry(key)

        fun actionGlobalRegisterCardOnFile() = TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()
        fun actionGlobalEditName() = TaxiNavGraphDirections.actionGlobalEditName()
        fun actionGlobalEditMobile() = TaxiNavGraphDirections.actionGlobalEditMobile()
        fun actionGlobalRegisterCabcharge() = TaxiNavGraphDirections.actionGlobalRegisterCabcharge()
        fun actionGlobalAccountDeletion() = TaxiNavGraphDirections.actionGlobalAccountDeletion()
        fun actionGlobalAccountSafety() = TaxiNavGraphDirections.actionGlobalAccountSafety()
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null) = TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)
        /**
         * Only webViewData is required. The other four arguments are forwarded with the defaults
         * declared here, in the same order as the call below.
         */
        fun actionGlobalWebViewFragment(
            webViewData: String, enableSupportDeeplink: Boolean = false,
            titleService: String = "",
            changeHeaderPage: Boolean = false,
            feature: Feature = Feature.Others,
        ) =
            TaxiNavGraphDirections.actionGlobalWebViewFragment(
                webViewData,
                enableSupportDeeplink,
                titleService,
                changeHeaderPage,
                feature
            )

        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs) =
            TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(key)

        fun actionGlobalAccount() = TaxiNavGraphDirections.actionGlobalAccount()
        /**
         * All four parameters are Strings forwarded by position, so a change in order on either
         * side compiles but sends values to the wrong arguments.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String
        ) = TaxiNavGraphDirections.actionGlobalChooseProfile(tripType, tripCode, tripPurpose, tripDescription)
        /**
         * Defaults to AnimDirective.DEFAULT, while the confirm-booking and what's-new actions
         * default to VERTICAL. A caller that omits animDirective gets whichever default its action
         * declares.
         */
        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ) =
            TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(key, animDirective)

        fun actionGlobalRegisterSingpass() = TaxiNavGraphDirections.actionGlobalRegisterSingpass()
        fun actionGlobalToSearchingFragment(key: SearchingArgs) =
            TaxiNavGraphDirections.actionGlobalToSearchingFragment(key)

        fun actionGlobalBooking(key: BookingArgs) =
            TaxiNavGraphDirections.actionGlobalBooking(key)

        fun actionGlobalToCompleteProfileFragment() = TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()
        /**
         * Defaults to AnimDirective.VERTICAL, unlike the pickup, payment and promo actions, which
         * default to DEFAULT.
         */
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL
        ) =
            TaxiNavGraphDirections.actionGlobalConfirmBooking(key, animDirective)

        fun actionGlobalToEditEmail(key: EditEmailArgs) =
            TaxiNavGraphDirections.actionGlobalToEditEmail(key)

        fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs) =
            TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(key)

        fun actionGlobalToCreatePinFragment(key: CreatePinKey) =
            TaxiNavGraphDirections.actionGlobalToCreatePinFragment(key)

        fun actionGlobalToVerifyPinFragment(key: VerifyPinKey) =
            TaxiNavGraphDirections.actionGlobalToVerifyPinFragment(key)

        /**
         * refId, month and year are all Strings passed positionally. Keep their order the same as
         * in TaxiNavGraphDirections, or trip details receives swapped values without any compile
         * error.
         */
        fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null
        ) =
            TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(refId, month, year, showClose, bookingDt)

        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false) =
            TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)

        fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs) =
            TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(key)

        /**
         * A null journey is the default and is forwarded as is, so the same action serves both the
         * add case and the edit case.
         */
        fun actionGlobalToAddEditJourneyFragment(
            journey: Journey? = null
        ) =
            TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

        fun actionGlobalSaveFavourite(
            key: SaveFavouriteArgs
        ) =
            TaxiNavGraphDirections.actionGlobalSaveFavourite(key)

        fun actionGlobalToAdvanceTripDetailsFragment(
            refID: String
        ) =
            TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(refID)

        fun actionGlobalToPostFeedbackFragment(
            checkInAppRating: Boolean,
            feature: Feature = Feature.Others,
        ) = TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating, feature)

        fun actionGlobalScanner() = TaxiNavGraphDirections.actionGlobalScanner()
        fun actionGlobalScannerGuideline(
            key: ScannerGuidelineKey? = null
        ) = TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

        fun actionGlobalEnvironmentPicker() = TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

        /**
         * whatsNew is required and non-null; only the animation has a default, VERTICAL.
         */
        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL
        ) =
            TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(whatsNew, animDirective)

        fun actionGlobalLanding() = TaxiNavGraphDirections.actionGlobalLanding()

        fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs) =
            TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(key)

        fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs) =
            TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(key)

        /**
         * With no arguments, this forwards IN_PROGRESS, ALL and shouldApplyArgs = false.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false
        ) =
            TaxiNavGraphDirections.actionGlobalActivities(viewType, filterType, shouldApplyArgs)

        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null) =
            TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key)

        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false) =
            TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)

        fun actionGlobalToOnboardingPermissionFragment() = TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()
        /**
         * The three Booleans are forwarded by position. Reordering parameters here without
         * matching TaxiNavGraphDirections would silently swap the flags, because the compiler
         * cannot tell same-typed values apart.
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false
        ) =
            TaxiNavGraphDirections.actionGlobalEditProfile(enableCDGComms, enable3rdComms, unsubscribeEmail)

        /**
         * ratingDetailsEntity is non-null here, so a caller without rating details cannot use this
         * action. fromActivities defaults to false.
         */
        fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails, fromActivities: Boolean = false) =
            TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(ratingDetailsEntity, fromActivities)

        fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs) =
            TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(key)

        fun actionGlobalToActiveBooking(key: ActiveBookingArgs) =
            TaxiNavGraphDirections.actionGlobalToActiveBooking(key)

        fun actionGlobalCancelReason(key: CancellationReasonArgs) =
            TaxiNavGraphDirections.actionGlobalCancelReason(key)

        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs) =
            TaxiNavGraphDirections.actionGlobalBookingChangePayment(key)

        /**
         * Shares its nullable BookARideEntity parameter with actionGlobalBookARide but calls a
         * separate graph action, so the two are not interchangeable.
         */
        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null) =
            TaxiNavGraphDirections.actionGlobalBookARideBackToHome(bookarideKey)

        fun actionGlobalNotifications(notificationId: String) = TaxiNavGraphDirections.actionGlobalNotifications(notificationId)
        fun actionGlobalFailure(key: FailureKey) = TaxiNavGraphDirections.actionGlobalFailure(key)
        fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs) = TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)
        /**
         * The default key is forwarded unchanged; nothing here checks for or replaces an empty
         * value.
         */
        fun actionGlobalSFServices(serviceGroupContainerKey: String = "") =
            TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey)
        fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective = AnimDirective.DEFAULT) =
            TaxiNavGraphDirections.actionGlobalManagePayment(key, animDirective)
        fun actionGlobalDetailPayment(key: DetailPaymentArgs) =
            TaxiNavGraphDirections.actionGlobalDetailPayment(key)
        /**
         * shortcut and id are both nullable Strings forwarded by position; swapping them still
         * compiles.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null) =
            TaxiNavGraphDirections.actionGlobalShortcut(shortcut, id)

        fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs) =
            TaxiNavGraphDirections.actionGlobalRestoreAccountFail(key)

        fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective = AnimDirective.DEFAULT) =
            TaxiNavGraphDirections.actionGlobalToPromoCodeList(key, animDirective)
    }
}
