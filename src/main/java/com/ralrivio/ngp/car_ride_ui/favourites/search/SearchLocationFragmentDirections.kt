/*
 * Builds the NavDirections for global navigation actions used from the search-location screen, and
 * holds no state. Every function in the companion does one of two things. Most forward their
 * arguments to the matching factory on TaxiNavGraphDirections. Those whose destination takes no
 * arguments wrap an action id from the navigation module's R class in an ActionOnlyNavDirections.
 * Each call returns a fresh value for NavController.navigate. The only logic this file adds is its
 * default parameter values, which decide what a caller gets when it leaves an argument out.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.search

import com.ralrivio.navigation.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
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
import com.ralrivio.taxi_data.local.entities.BookARideEntity

/**
 * The private constructor prevents instances, so every action is reached through the companion,
 * for example SearchLocationFragmentDirections.actionGlobalBooking(args), with no object to create
 * or keep.
 */
class SearchLocationFragmentDirections private constructor() {
    companion object {
        /**
         * Passes the SearchLocationArgs through unchanged. Whatever that key holds is what the
         * destination receives, so validation of its contents has to happen before this call.
         */
        fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections = TaxiNavGraphDirections.toSearchLocation(key)

        fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections = TaxiNavGraphDirections.toManageFavourites(key)

        /**
         * When the caller omits animDirective it falls back to AnimDirective.DEFAULT. Confirm
         * booking and the what's-new screen default to AnimDirective.VERTICAL instead, so the
         * default transition differs between actions.
         */
        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.toPickupDropOff(
            key,
            animDirective
        )

        /**
         * Every parameter has a default, so a bare actionGlobalFeedback() forwards jobNo null,
         * feedbackType -1, feature Feature.Others, isDestination false and selectedLocation null.
         * The call uses named arguments, so each value stays bound to its parameter even if the
         * two signatures list them in a different order.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: com.ralrivio.core.ngp.model.NgpAddress? = null,
        ): NavDirections = TaxiNavGraphDirections.feedback(
            jobNo = jobNo,
            feedbackType = feedbackType,
            feature = feature,
            isDestination = isDestination,
            selectedLocation = selectedLocation
        )

        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections = TaxiNavGraphDirections.feedbackSearchAddress(key)

        /**
         * The defaults are ActivitiesViewType.IN_PROGRESS, ActivitiesFilterType.ALL and
         * shouldApplyArgs false. A caller that wants its own view or filter applied has to pass
         * shouldApplyArgs explicitly, because it is forwarded as given.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.activities(
            viewType = viewType,
            filterType = filterType,
            shouldApplyArgs = shouldApplyArgs
        )

        /**
         * Unlike the pickup and payment actions, this one defaults to AnimDirective.VERTICAL. Pass
         * AnimDirective.DEFAULT explicitly to get the other transition.
         */
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ): NavDirections = TaxiNavGraphDirections.confirmBooking(key, animDirective)

        fun actionGlobalBooking(key: BookingArgs): NavDirections = TaxiNavGraphDirections.booking(key)

        fun actionGlobalLoginFragment(key: LoginKey): NavDirections = TaxiNavGraphDirections.loginFragment(key)

        /**
         * ActionOnlyNavDirections carries only the action id, with an empty arguments bundle, so
         * the destination gets no arguments. The id comes from com.ralrivio.navigation.R. If the
         * graph held by the NavController lacks that action, navigate throws
         * IllegalArgumentException.
         */
        fun actionGlobalAccount(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

        /**
         * Both parameters default, to false and null, so a bare call still forwards explicit
         * values rather than leaving them unset.
         */
        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: com.ralrivio.core.events.SingPassDetail? = null,
        ): NavDirections = TaxiNavGraphDirections.verifyInfo(
            fromComfortProtectLanding = fromComfortProtectLanding,
            singPassDetail = singPassDetail
        )

        /**
         * Three Boolean flags, all false unless passed. The named arguments keep these same-typed
         * values from being swapped by position on the way to editProfile.
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.editProfile(
            enableCDGComms = enableCDGComms,
            enable3rdComms = enable3rdComms,
            unsubscribeEmail = unsubscribeEmail
        )

        /**
         * Same pattern as the pickup action: the key is required, and the transition defaults to
         * AnimDirective.DEFAULT.
         */
        fun actionGlobalManagePayment(
            key: ManagePaymentArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.managePayment(
            key,
            animDirective
        )

        fun actionGlobalEditMobile(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)

        fun actionGlobalEditName(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

        fun actionGlobalAccountSafety(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)

        /**
         * notificationId has no default, so every caller must supply one. It is passed by name.
         */
        fun actionGlobalNotifications(notificationId: String): NavDirections = TaxiNavGraphDirections.notifications(notificationId = notificationId)

        fun actionGlobalAccountDeletion(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_accountDeletion)

        fun actionGlobalLanding(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

        fun actionGlobalSplashScreen(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

        /**
         * Apart from the missing Global in its name, this follows the same pattern.
         * shouldShowButton defaults to false and is forwarded to toMaintenance by name.
         */
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections = TaxiNavGraphDirections.toMaintenance(shouldShowButton = shouldShowButton)

        fun actionGlobalEnvironmentPicker(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_environmentPicker)

        /**
         * Only webViewData is required. The other four parameters fall back to false, an empty
         * title string, false and Feature.Others. All five are forwarded by name.
         */
        fun actionGlobalWebViewFragment(
            webViewData: String,
            enableSupportDeeplink: Boolean = false,
            titleService: String = "",
            changeHeaderPage: Boolean = false,
            feature: Feature = Feature.Others,
        ): NavDirections = TaxiNavGraphDirections.webView(
            webViewData = webViewData,
            enableSupportDeeplink = enableSupportDeeplink,
            titleService = titleService,
            changeHeaderPage = changeHeaderPage,
            feature = feature
        )

        /**
         * refID is required and passed by name to toAdvanceTripDetails.
         */
        fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections = TaxiNavGraphDirections.toAdvanceTripDetails(refID = refID)

        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections = TaxiNavGraphDirections.bookingChangePayment(key)

        fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections = TaxiNavGraphDirections.toActiveBooking(key)

        /**
         * The BookARideEntity is optional. Omitting it forwards null, exactly as passing null
         * would.
         */
        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

        fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections = TaxiNavGraphDirections.selectCountry(key)

        fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections = TaxiNavGraphDirections.saveFavourite(key)

        fun actionGlobalRegisterCabcharge(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

        fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections = TaxiNavGraphDirections.detailPayment(key)

        fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections = TaxiNavGraphDirections.toSearching(key)

        fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections = TaxiNavGraphDirections.restoreAccountFail(key)

        /**
         * checkInAppRating is required, while feature defaults to Feature.Others. Both are passed
         * by position, so their order here must match the order in toPostFeedback.
         */
        fun actionGlobalToPostFeedbackFragment(
            checkInAppRating: Boolean,
            feature: Feature = Feature.Others,
        ): NavDirections = TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

        /**
         * The argument type is written fully qualified rather than imported. It is still forwarded
         * unchanged.
         */
        fun actionGlobalToOutstandingFeeCheckoutFragment(key: com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs): NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

        /**
         * The FailureKey is passed straight through. This function adds no default and does no
         * checking.
         */
        fun actionGlobalFailure(key: FailureKey): NavDirections = TaxiNavGraphDirections.failure(key)

        fun actionGlobalRegisterSingpass(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_registerSingpass)

        fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections = TaxiNavGraphDirections.verifyOtp(key)

        fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections = TaxiNavGraphDirections.toEditEmail(key)

        fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections = TaxiNavGraphDirections.toVerifyEmailOtp(key)

        fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections = TaxiNavGraphDirections.toCreatePin(key)

        fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections = TaxiNavGraphDirections.toVerifyPin(key)

        fun actionGlobalScanner(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

        /**
         * Takes the same CancellationReasonArgs type as actionGlobalCancelReason. Which
         * destination one args value reaches depends only on which of the two functions is called.
         */
        fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections = TaxiNavGraphDirections.carRidesBackToShopfront(key)

        /**
         * All four Strings are required and forwarded by position. Swapping two of them still
         * compiles, so argument order must match chooseProfile's parameter order exactly.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String,
        ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode, tripPurpose, tripDescription)

        fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections = TaxiNavGraphDirections.cancelReason(key)

        /**
         * Like the other argument-free actions, this one needs
         * R.id.action_global_toCompleteProfileFragment to exist in the active graph.
         */
        fun actionGlobalToCompleteProfileFragment(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

        /**
         * The key is nullable and defaults to null, so a bare call forwards null to
         * scannerGuideline.
         */
        fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections = TaxiNavGraphDirections.scannerGuideline(key)

        /**
         * Same nullable-key pattern. Omitting the InsuranceSummaryArgs forwards null to
         * ngpInsuranceSummary.
         */
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections = TaxiNavGraphDirections.ngpInsuranceSummary(key)

        fun actionGlobalShopFront(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

        /**
         * serviceGroupContainerKey defaults to an empty string when omitted and is passed by name.
         */
        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections = TaxiNavGraphDirections.sfServices(serviceGroupContainerKey = serviceGroupContainerKey)

        /**
         * The flag defaults to false and is passed by name. The same flag and default appear on
         * actionGlobalRegisterOptIn and actionGlobalVerifyInfo.
         */
        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections = TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding = fromComfortProtectLanding)

        fun actionGlobalRegisterCardOnFile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections = TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding = fromComfortProtectLanding)

        fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections = TaxiNavGraphDirections.streethailPairing(key)

        /**
         * The key is required, and the transition defaults to AnimDirective.DEFAULT, matching the
         * pickup and payment actions.
         */
        fun actionGlobalToPromoCodeList(
            key: PromoCodesArgs, animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

        fun actionGlobalToNgpComfortProtect(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

        /**
         * isFromAirport defaults to false and is forwarded by name.
         */
        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections = TaxiNavGraphDirections.toAirportRide(isFromAirport = isFromAirport)

        /**
         * Same optional BookARideEntity as actionGlobalBookARideBackToHome, but it leads to the
         * bookARide action instead.
         */
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections = TaxiNavGraphDirections.bookARide(bookarideKey)

        /**
         * Both Strings are nullable, default to null and are passed by position. A call with a
         * single positional value sets shortcut and leaves id null.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections = TaxiNavGraphDirections.shortcut(shortcut, id)

        /**
         * refId, month and year are required Strings passed by position, so their order must match
         * toTripDetails. showClose defaults to false and bookingDt to null, so a three-argument
         * call forwards those two defaults.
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

        fun actionGlobalToOnboardingPermissionFragment(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

        fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections = TaxiNavGraphDirections.toTipFeedbackSuccess(key)

        fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections = TaxiNavGraphDirections.toNgpStreetHail(key)

        /**
         * The WhatsNew value is required. The transition defaults to AnimDirective.VERTICAL, as it
         * does for confirm booking.
         */
        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ): NavDirections = TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

        /**
         * The rating details are required, and fromActivities defaults to false. Both are
         * forwarded by position in that order.
         */
        fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails, fromActivities: Boolean = false): NavDirections = TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity, fromActivities)

        /**
         * The journey is nullable and defaults to null, so a bare call forwards null to
         * toAddEditJourney.
         */
        fun actionGlobalToAddEditJourneyFragment(journey: com.ralrivio.ngp.car_ride_data.domain.Journey? = null): NavDirections = TaxiNavGraphDirections.toAddEditJourney(journey)
    }
}
