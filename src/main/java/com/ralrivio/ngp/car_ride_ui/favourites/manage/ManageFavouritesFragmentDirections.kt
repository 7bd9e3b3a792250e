package com.ralrivio.ngp.car_ride_ui.favourites.manage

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
 * Every method here only forwards to TaxiNavGraphDirections, the global actions of the taxi nav
 * graph, so a destination listed here can be reached from this screen without a fragment-local
 * action. The private constructor and companion object mean callers use these as static-style
 * calls and never create an instance. Each call only builds a NavDirections value; nothing moves
 * until the caller passes it to a NavController.
 */
class ManageFavouritesFragmentDirections private constructor() {
    companion object {
        /**
         * A call with no arguments opens the in-progress view with the ALL filter and
         * shouldApplyArgs false. All three values are forwarded explicitly, so callers get these
         * defaults, not any declared in TaxiNavGraphDirections.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false,
        ): NavDirections =
            TaxiNavGraphDirections.actionGlobalActivities(viewType, filterType, shouldApplyArgs)

        fun actionGlobalAccount(): NavDirections = TaxiNavGraphDirections.actionGlobalAccount()

        fun actionGlobalAccountDeletion(): NavDirections = TaxiNavGraphDirections.actionGlobalAccountDeletion()

        fun actionGlobalAccountSafety(): NavDirections = TaxiNavGraphDirections.actionGlobalAccountSafety()

        /**
         * With no argument this forwards null as the key. What the destination does with a null
         * entity is decided on the destination side, not here.
         */
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
            TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)

        /**
         * Same nullable key as actionGlobalBookARide, but it goes through a separate global
         * action, so the two are not interchangeable.
         */
        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
            TaxiNavGraphDirections.actionGlobalBookARideBackToHome(bookarideKey)

        fun actionGlobalBooking(key: BookingArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalBooking(key)

        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalBookingChangePayment(key)

        fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalCancelReason(key)

        fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)

        /**
         * All four arguments are Strings and are forwarded by position. Reordering the parameters
         * here or in TaxiNavGraphDirections without the other would compile and silently swap trip
         * type, code, purpose and description.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String,
        ): NavDirections = TaxiNavGraphDirections.actionGlobalChooseProfile(tripType, tripCode, tripPurpose, tripDescription)

        /**
         * The animation default is VERTICAL here and for the WhatsNew action. ManagePayment,
         * PickupDropOff and PromoCodeList default to DEFAULT instead. The defaults are not
         * uniform, so copying one of these methods to add a new action would copy its animation
         * default too.
         */
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ): NavDirections =
            TaxiNavGraphDirections.actionGlobalConfirmBooking(key, animDirective)

        fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalDetailPayment(key)

        fun actionGlobalEditMobile(): NavDirections =
            TaxiNavGraphDirections.actionGlobalEditMobile()

        fun actionGlobalEditName(): NavDirections =
            TaxiNavGraphDirections.actionGlobalEditName()

        /**
         * The three Booleans are forwarded by position and share a type. A swapped order would
         * flip which communication setting the profile screen receives, and the compiler would not
         * catch it.
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.actionGlobalEditProfile(enableCDGComms, enable3rdComms, unsubscribeEmail)

        fun actionGlobalEnvironmentPicker(): NavDirections = TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

        fun actionGlobalFailure(key: FailureKey): NavDirections =
            TaxiNavGraphDirections.actionGlobalFailure(key)

        /**
         * Every argument has a default here and is passed through explicitly, including
         * feedbackType's -1. A change to these defaults takes effect only for callers of this
         * class. Callers of TaxiNavGraphDirections keep whatever defaults that file declares.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: NgpAddress? = null,
        ): NavDirections =
            TaxiNavGraphDirections.actionGlobalFeedback(jobNo, feedbackType, feature, isDestination, selectedLocation)

        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(key)

        fun actionGlobalLanding(): NavDirections = TaxiNavGraphDirections.actionGlobalLanding()

        fun actionGlobalLoginFragment(key: LoginKey): NavDirections = TaxiNavGraphDirections.actionGlobalLoginFragment(key)

        fun actionGlobalManagePayment(
            key: ManagePaymentArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.actionGlobalManagePayment(key, animDirective)

        fun actionGlobalNotifications(notificationId: String): NavDirections =
            TaxiNavGraphDirections.actionGlobalNotifications(notificationId)

        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

        fun actionGlobalRegisterCabcharge(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterCabcharge()

        fun actionGlobalRegisterCardOnFile(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

        fun actionGlobalRegisterSingpass(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterSingpass()

        fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalRestoreAccountFail(key)

        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
            TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey)

        fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalSaveFavourite(key)

        fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.actionGlobalScanner()

        fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
            TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

        fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections = TaxiNavGraphDirections.actionGlobalSelectCountry(key)

        fun actionGlobalShopFront(): NavDirections = TaxiNavGraphDirections.actionGlobalShopFront()

        /**
         * Both arguments are optional and may be null independently. Each one is forwarded
         * unchanged, with no check that either is present.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
            TaxiNavGraphDirections.actionGlobalShortcut(shortcut, id)

        fun actionGlobalSplashScreen(): NavDirections = TaxiNavGraphDirections.actionGlobalSplashScreen()

        fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalStreethailPairing(key)

        fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalToActiveBooking(key)

        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
            TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

        fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections =
            TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(refID)

        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections =
            TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)

        fun actionGlobalToCompleteProfileFragment(): NavDirections =
            TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()

        fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections =
            TaxiNavGraphDirections.actionGlobalToCreatePinFragment(key)

        fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalToEditEmail(key)

        fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(key)

        fun actionGlobalToNgpComfortProtect(): NavDirections =
            TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

        /**
         * ratingDetailsEntity is required and passed through unchanged. fromActivities defaults to
         * false, so callers opening this screen from the activities list must pass true
         * themselves.
         */
        fun actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(ratingDetailsEntity, fromActivities)

        fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalToNgpStreetHail(key)

        fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
            TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()

        fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(key)

        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(key, animDirective)

        fun actionGlobalToPostFeedbackFragment(
            checkInAppRating: Boolean,
            feature: Feature = Feature.Others,
        ): NavDirections =
            TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating, feature)

        fun actionGlobalToPromoCodeList(
            key: PromoCodesArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections =
            TaxiNavGraphDirections.actionGlobalToPromoCodeList(key, animDirective)

        fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(key)

        fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalToSearchingFragment(key)

        fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(key)

        /**
         * refId, month and year are all Strings passed by position, so a parameter reorder on
         * either side would swap them without a compile error. Only showClose and bookingDt have
         * defaults, so the first three must always be supplied.
         */
        fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null,
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(refId, month, year, showClose, bookingDt)

        fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
            TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(key)

        fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
            TaxiNavGraphDirections.actionGlobalToVerifyPinFragment(key)

        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ): NavDirections = TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(whatsNew, animDirective)

        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null,
        ): NavDirections =
            TaxiNavGraphDirections.actionGlobalVerifyInfo(fromComfortProtectLanding, singPassDetail)

        fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
            TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(key)

        /**
         * Only webViewData is required. The other four are forwarded explicitly in the same order
         * as declared, so the defaults written here are the ones callers actually get. Changing a
         * default only in TaxiNavGraphDirections would not reach callers of this method.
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
         * The key may be omitted, in which case null is forwarded. Unlike most actions here, this
         * one carries no Global prefix, but it still delegates to TaxiNavGraphDirections.
         */
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
            TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key)

        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
            TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)
    }
}
