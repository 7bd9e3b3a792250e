/*
 * Supplies the navigation directions that the manage-favourites screen can follow to reach any
 * globally reachable destination of the taxi navigation graph. Each factory either wraps a fixed
 * global action id in an ActionOnlyNavDirections with no arguments, or forwards its parameters
 * unchanged to the matching TaxiNavGraphDirections factory. No state is kept anywhere, so the
 * functions may be called in any order and any number of times. Their NavDirections results are
 * what Jetpack Navigation consumes to perform the move.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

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
 * The private constructor blocks instances, so callers can reach the factories only through the
 * companion, as in ManageFavouritesFragmentDirections.actionGlobalAccount().
 */
class ManageFavouritesFragmentDirections private constructor() {
    /**
     * The companion declares no fields, so every result depends only on the arguments passed in.
     */
    companion object {
        /**
         * The defaults are applied here before delegation, so calling actionGlobalActivities()
         * forwards (ActivitiesViewType.IN_PROGRESS, ActivitiesFilterType.ALL, false) to
         * TaxiNavGraphDirections.activities.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false,
        ): NavDirections =
            TaxiNavGraphDirections.activities(viewType, filterType, shouldApplyArgs)

        /**
         * ActionOnlyNavDirections carries only the action id and an empty arguments Bundle, so the
         * destination receives nothing from this call; the argument-free factories below follow
         * the same pattern.
         */
        fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)

        fun actionGlobalAccountDeletion(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountDeletion)

        fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)

        /**
         * A null key is the default and is forwarded as null rather than being replaced with an
         * empty entity.
         */
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections =
            TaxiNavGraphDirections.bookARide(bookarideKey)

        /**
         * Takes the same nullable BookARideEntity as actionGlobalBookARide but delegates to the
         * separate bookARideBackToHome action, so the two differ only in which graph action they
         * resolve to.
         */
        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections =
            TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

        fun actionGlobalBooking(key: BookingArgs): NavDirections =
            TaxiNavGraphDirections.booking(key)

        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections =
            TaxiNavGraphDirections.bookingChangePayment(key)

        fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections =
            TaxiNavGraphDirections.cancelReason(key)

        /**
         * Takes the same CancellationReasonArgs type as actionGlobalCancelReason, so callers must
         * build that argument object even when heading back to the shopfront.
         */
        fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections =
            TaxiNavGraphDirections.carRidesBackToShopfront(key)

        /**
         * All four parameters are non-null Strings with no defaults and are forwarded
         * positionally, so passing them in the wrong order still compiles and reaches
         * chooseProfile with the values swapped.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String,
        ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode, tripPurpose, tripDescription)

        /**
         * The default animation here is AnimDirective.VERTICAL, unlike managePayment and
         * pickup/drop-off, which default to AnimDirective.DEFAULT.
         */
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ): NavDirections =
            TaxiNavGraphDirections.confirmBooking(key, animDirective)

        fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections =
            TaxiNavGraphDirections.detailPayment(key)

        fun actionGlobalEditMobile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_editMobile)

        fun actionGlobalEditName(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_editName)

        /**
         * The three flags default to false and are forwarded in declaration order, so
         * editProfile(false, false, false) is what a call with no arguments produces.
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms, unsubscribeEmail)

        fun actionGlobalEnvironmentPicker(): NavDirections = ActionOnlyNavDirections(R.id.action_global_environmentPicker)

        fun actionGlobalFailure(key: FailureKey): NavDirections =
            TaxiNavGraphDirections.failure(key)

        /**
         * With no arguments this forwards (null, -1, Feature.Others, false, null); the -1 default
         * is passed through as is and is not checked here.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: NgpAddress? = null,
        ): NavDirections =
            TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature, isDestination, selectedLocation)

        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections =
            TaxiNavGraphDirections.feedbackSearchAddress(key)

        fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

        /**
         * The LoginKey is required and forwarded directly, with no default or null handling in
         * this layer.
         */
        fun actionGlobalLoginFragment(key: LoginKey): NavDirections = TaxiNavGraphDirections.loginFragment(key)

        /**
         * Only the animation has a default; omitting it forwards AnimDirective.DEFAULT alongside
         * the required ManagePaymentArgs.
         */
        fun actionGlobalManagePayment(
            key: ManagePaymentArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.managePayment(key, animDirective)

        fun actionGlobalNotifications(notificationId: String): NavDirections =
            TaxiNavGraphDirections.notifications(notificationId)

        /**
         * The flag defaults to false; the same flag name and default appear on registerOptIn and
         * verifyInfo, and each forwards it to its own graph action.
         */
        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)

        fun actionGlobalRegisterCabcharge(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

        fun actionGlobalRegisterCardOnFile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections =
            TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)

        fun actionGlobalRegisterSingpass(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerSingpass)

        fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections =
            TaxiNavGraphDirections.restoreAccountFail(key)

        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections =
            TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)

        fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections =
            TaxiNavGraphDirections.saveFavourite(key)

        fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

        /**
         * The key is nullable and defaults to null, so the scanner guideline can be reached
         * without any argument object.
         */
        fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections =
            TaxiNavGraphDirections.scannerGuideline(key)

        fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections = TaxiNavGraphDirections.selectCountry(key)

        fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

        /**
         * Both values are nullable and default to null, so actionGlobalShortcut() forwards (null,
         * null).
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections =
            TaxiNavGraphDirections.shortcut(shortcut, id)

        fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

        fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections =
            TaxiNavGraphDirections.streethailPairing(key)

        fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections =
            TaxiNavGraphDirections.toActiveBooking(key)

        /**
         * A null journey is the default and is forwarded untouched to toAddEditJourney.
         */
        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections =
            TaxiNavGraphDirections.toAddEditJourney(journey)

        /**
         * The reference id is required and has no default, so a caller must always supply it.
         */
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
         * The rating details are required, while fromActivities defaults to false; a call with
         * only the details forwards (details, false).
         */
        fun actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity, fromActivities)

        fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections =
            TaxiNavGraphDirections.toNgpStreetHail(key)

        fun actionGlobalToOnboardingPermissionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

        fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs): NavDirections =
            TaxiNavGraphDirections.toOutstandingFeeCheckout(key)

        /**
         * Omitting animDirective forwards AnimDirective.DEFAULT together with the required
         * PickUpDropOffArgs.
         */
        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections = TaxiNavGraphDirections.toPickupDropOff(key, animDirective)

        /**
         * checkInAppRating has no default and must always be given, whereas feature falls back to
         * Feature.Others.
         */
        fun actionGlobalToPostFeedbackFragment(
            checkInAppRating: Boolean,
            feature: Feature = Feature.Others,
        ): NavDirections =
            TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

        /**
         * Same pattern as managePayment: the args object is required and the animation defaults to
         * AnimDirective.DEFAULT.
         */
        fun actionGlobalToPromoCodeList(
            key: PromoCodesArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT,
        ): NavDirections =
            TaxiNavGraphDirections.toPromoCodeList(key, animDirective)

        fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections =
            TaxiNavGraphDirections.toSearchLocation(key)

        fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections =
            TaxiNavGraphDirections.toSearching(key)

        fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections =
            TaxiNavGraphDirections.toTipFeedbackSuccess(key)

        /**
         * refId, month and year are required Strings forwarded positionally, so their order
         * matters; showClose defaults to false and bookingDt to null, giving toTripDetails(refId,
         * month, year, false, null) when both are omitted.
         */
        fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null,
        ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month, year, showClose, bookingDt)

        fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections =
            TaxiNavGraphDirections.toVerifyEmailOtp(key)

        fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections =
            TaxiNavGraphDirections.toVerifyPin(key)

        /**
         * The WhatsNew content is required, and the animation defaults to AnimDirective.VERTICAL,
         * the same default as confirmBooking.
         */
        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL,
        ): NavDirections = TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)

        /**
         * Both parameters are optional; a call with no arguments forwards (false, null) to
         * verifyInfo.
         */
        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null,
        ): NavDirections =
            TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)

        fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections =
            TaxiNavGraphDirections.verifyOtp(key)

        /**
         * Only webViewData is required; the remaining four values are forwarded in the same
         * positional order as declared, with feature falling back to Feature.Others, so adding or
         * reordering a parameter here must be matched in the webView call.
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
         * Despite lacking the Global prefix, this still resolves through TaxiNavGraphDirections;
         * the key is nullable and defaults to null.
         */
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections =
            TaxiNavGraphDirections.ngpInsuranceSummary(key)

        /**
         * The flag defaults to false and is forwarded directly to toMaintenance.
         */
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections =
            TaxiNavGraphDirections.toMaintenance(shouldShowButton)
    }
}
