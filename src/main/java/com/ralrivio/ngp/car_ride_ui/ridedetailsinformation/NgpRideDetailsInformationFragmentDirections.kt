/*
 * Supplies the navigation actions available from the ride details information screen as
 * NavDirections values, for a caller to hand to a NavController. Parameterised actions forward
 * their arguments, in the same order, to the matching factory on TaxiNavGraphDirections.
 * Zero-argument actions wrap a global action id from the navigation module's R class in
 * ActionOnlyNavDirections, whose argument bundle is empty. Nothing here navigates or keeps state,
 * so the defaults declared on these methods are exactly what the destination receives when a
 * caller leaves an argument out.
 */
package com.ralrivio.ngp.car_ride_ui.ridedetailsinformation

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
 * The private constructor means instances are never created; callers reach every action statically
 * through the companion object.
 */
class NgpRideDetailsInformationFragmentDirections private constructor() {
    /**
     * Each member builds a fresh NavDirections per call with no caching. An action id only
     * resolves when the caller navigates, against the graph and current destination at that
     * moment.
     */
    companion object {

        /**
         * The five arguments are passed positionally, so changing the order here or on
         * TaxiNavGraphDirections.webView must be done on both sides. An omitted title is forwarded
         * as the empty string and an omitted feature as Feature.Others.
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
         * The key is nullable and defaults to null. A bare call therefore forwards null to
         * ngpInsuranceSummary, and the destination must cope with having no InsuranceSummaryArgs.
         */
        fun actionNgpInsuranceSummaryFragment(
            key: InsuranceSummaryArgs? = null
        ): NavDirections = TaxiNavGraphDirections.ngpInsuranceSummary(
            key
        )

        /**
         * An omitted flag is forwarded as false. actionGlobalRegisterOptIn below takes the same
         * parameter with the same default.
         */
        fun actionGlobalOptInSuccess(
            fromComfortProtectLanding: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.optInSuccess(
            fromComfortProtectLanding
        )

        /**
         * The key is required with no default, so every caller has to build a VerifyOtpKey first.
         */
        fun actionGlobalVerifyOtpFragment(
            key: VerifyOtpKey
        ): NavDirections = TaxiNavGraphDirections.verifyOtp(
            key
        )

        /**
         * These three actions carry only an action id and no arguments. The ids are fields of the
         * navigation module's R class, so renaming an action in the graph breaks compilation here
         * instead of failing silently.
         */
        fun actionGlobalAccountDeletion(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountDeletion)
        fun actionGlobalRegisterCabcharge(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCabcharge)
        fun actionGlobalRegisterCardOnFile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

        fun actionGlobalRestoreAccountFail(
            key: RestoreAccountFailArgs
        ): NavDirections = TaxiNavGraphDirections.restoreAccountFail(
            key
        )

        fun actionGlobalSelectCountry(
            key: SelectCountryKey
        ): NavDirections = TaxiNavGraphDirections.selectCountry(
            key
        )

        fun actionGlobalFailure(
            key: FailureKey
        ): NavDirections = TaxiNavGraphDirections.failure(
            key
        )

        /**
         * Takes the same CancellationReasonArgs type as actionGlobalCarRidesBackToShopfront. The
         * compiler cannot catch a mix-up between the two, because only the chosen graph action
         * differs.
         */
        fun actionGlobalCancelReason(
            key: CancellationReasonArgs
        ): NavDirections = TaxiNavGraphDirections.cancelReason(
            key
        )

        fun actionGlobalBookingChangePayment(
            key: ActiveBookingChangePaymentArgs
        ): NavDirections = TaxiNavGraphDirections.bookingChangePayment(
            key
        )

        fun actionGlobalRegisterOptIn(
            fromComfortProtectLanding: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.registerOptIn(
            fromComfortProtectLanding
        )

        fun actionGlobalRegisterSingpass(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerSingpass)

        fun actionGlobalEnvironmentPicker(): NavDirections = ActionOnlyNavDirections(R.id.action_global_environmentPicker)

        /**
         * Both parameters are optional. With no arguments, false and a null SingPassDetail are
         * forwarded to verifyInfo.
         */
        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null
        ): NavDirections = TaxiNavGraphDirections.verifyInfo(
            fromComfortProtectLanding, singPassDetail
        )

        /**
         * The animation defaults to AnimDirective.DEFAULT, as in
         * actionGlobalToPickupDropOffFragment and actionGlobalToPromoCodeList.
         * actionGlobalConfirmBooking and actionGlobalToWhatsNewFragment default to VERTICAL
         * instead, so a caller that omits the directive gets a different default depending on the
         * action.
         */
        fun actionGlobalManagePayment(
            key: ManagePaymentArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ): NavDirections = TaxiNavGraphDirections.managePayment(
            key, animDirective
        )

        fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)
        /**
         * Shares its nullable BookARideEntity parameter with actionGlobalBookARideBackToHome. The
         * two differ only in which TaxiNavGraphDirections factory builds the directions.
         */
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections = TaxiNavGraphDirections.bookARide(bookarideKey)

        fun actionGlobalDetailPayment(
            key: DetailPaymentArgs
        ): NavDirections = TaxiNavGraphDirections.detailPayment(
            key
        )

        /**
         * An omitted flag is forwarded as false.
         */
        fun actionToMaintenanceFragment(
            shouldShowButton: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.toMaintenance(
            shouldShowButton
        )

        /**
         * Both strings are nullable and default to null, so a bare call forwards two nulls.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections = TaxiNavGraphDirections.shortcut(shortcut, id)

        fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)
        fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)
        fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)

        /**
         * Every parameter has a default, so calling it with no arguments forwards a null jobNo, a
         * feedbackType of -1, Feature.Others, false and a null address. The -1 is passed through
         * as given and is not checked here.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: NgpAddress? = null
        ): NavDirections = TaxiNavGraphDirections.feedback(
            jobNo,
            feedbackType,
            feature,
            isDestination,
            selectedLocation
        )

        /**
         * Takes the same key type as actionGlobalCancelReason but routes through
         * carRidesBackToShopfront.
         */
        fun actionGlobalCarRidesBackToShopfront(
            key: CancellationReasonArgs
        ): NavDirections = TaxiNavGraphDirections.carRidesBackToShopfront(key)

        /**
         * An omitted key is forwarded as the empty string rather than null.
         */
        fun actionGlobalSFServices(
            serviceGroupContainerKey: String = ""
        ): NavDirections = TaxiNavGraphDirections.sfServices(
            serviceGroupContainerKey
        )

        /**
         * The BookingArgs key is required and forwarded as given.
         */
        fun actionGlobalBooking(
            key: BookingArgs
        ): NavDirections = TaxiNavGraphDirections.booking(
            key
        )

        fun actionGlobalToSearchingFragment(
            key: SearchingArgs
        ): NavDirections = TaxiNavGraphDirections.toSearching(
            key
        )

        fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)

        /**
         * The key is nullable and defaults to null, unlike most key-taking actions here.
         */
        fun actionGlobalScannerGuideline(
            key: ScannerGuidelineKey? = null
        ): NavDirections = TaxiNavGraphDirections.scannerGuideline(key)

        fun actionGlobalToVerifyEmailOtpFragment(
            key: VerifyEmailArgs
        ): NavDirections = TaxiNavGraphDirections.toVerifyEmailOtp(
            key
        )

        fun actionGlobalToEditEmail(
            key: EditEmailArgs
        ): NavDirections = TaxiNavGraphDirections.toEditEmail(
            key
        )

        fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)

        /**
         * notificationId is a required, non-null String.
         */
        fun actionGlobalNotifications(
            notificationId: String
        ): NavDirections = TaxiNavGraphDirections.notifications(
            notificationId
        )

        /**
         * A bare call forwards IN_PROGRESS, ALL and false. All three values reach activities in
         * that order.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.activities(
            viewType,
            filterType,
            shouldApplyArgs
        )

        /**
         * All three consent-related flags default to false. Because they share a type and are
         * forwarded positionally, swapping two arguments at a call site still compiles; named
         * arguments avoid that.
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.editProfile(
            enableCDGComms,
            enable3rdComms,
            unsubscribeEmail
        )

        /**
         * All four parameters are required Strings forwarded by position. A caller that swaps, for
         * example, tripCode and tripPurpose still compiles and sends the wrong values.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String
        ): NavDirections = TaxiNavGraphDirections.chooseProfile(
            tripType,
            tripCode,
            tripPurpose,
            tripDescription
        )

        /**
         * The VerifyPinKey is required and forwarded as given.
         */
        fun actionGlobalToVerifyPinFragment(
            key: VerifyPinKey
        ): NavDirections = TaxiNavGraphDirections.toVerifyPin(
            key
        )

        fun actionGlobalToCreatePinFragment(
            key: CreatePinKey
        ): NavDirections = TaxiNavGraphDirections.toCreatePin(
            key
        )

        fun actionGlobalSaveFavourite(
            key: SaveFavouriteArgs
        ): NavDirections = TaxiNavGraphDirections.saveFavourite(
            key
        )

        fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)

        /**
         * The entity is nullable and defaults to null.
         */
        fun actionGlobalBookARideBackToHome(
            bookarideKey: BookARideEntity? = null
        ): NavDirections = TaxiNavGraphDirections.bookARideBackToHome(
            bookarideKey
        )

        fun actionGlobalToNgpStreetHail(
            key: StreetHailArgs
        ): NavDirections = TaxiNavGraphDirections.toNgpStreetHail(
            key
        )

        fun actionGlobalStreethailPairing(
            key: PairingArgs
        ): NavDirections = TaxiNavGraphDirections.streethailPairing(
            key
        )

        fun actionGlobalToSearchLocationFragment(
            key: SearchLocationArgs
        ): NavDirections = TaxiNavGraphDirections.toSearchLocation(
            key
        )

        /**
         * Unlike actionGlobalToSearchLocationFragment, this action also forwards an animation
         * directive, which defaults to AnimDirective.DEFAULT.
         */
        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ): NavDirections = TaxiNavGraphDirections.toPickupDropOff(
            key,
            animDirective
        )

        fun actionGlobalToOutstandingFeeCheckoutFragment(
            key: OutstandingFeeCheckoutArgs
        ): NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(
            key
        )

        fun actionGlobalFeedbackSearchAddress(
            key: FeedbackSearchAddressArgs
        ): NavDirections = TaxiNavGraphDirections.feedbackSearchAddress(
            key
        )

        fun actionGlobalLoginFragment(
            key: LoginKey
        ): NavDirections = TaxiNavGraphDirections.loginFragment(
            key
        )

        /**
         * These three actions carry only an action id, with no arguments.
         */
        fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)

        fun actionGlobalToCompleteProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

        fun actionGlobalToOnboardingPermissionFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

        /**
         * The directive defaults to VERTICAL. A caller that wants the DEFAULT transition must pass
         * it explicitly.
         */
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL
        ): NavDirections = TaxiNavGraphDirections.confirmBooking(
            key,
            animDirective
        )

        /**
         * checkInAppRating is required and has no default, while feature falls back to
         * Feature.Others.
         */
        fun actionGlobalToPostFeedbackFragment(
            checkInAppRating: Boolean,
            feature: Feature = Feature.Others
        ): NavDirections = TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)

        fun actionGlobalToNgpComfortProtect(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

        fun actionGlobalToTipFeedbackSuccessFragment(
            key: TipFeedbackSuccessArgs
        ): NavDirections = TaxiNavGraphDirections.toTipFeedbackSuccess(
            key
        )

        /**
         * refId, month and year are required Strings forwarded by position, so their order at call
         * sites matters. An omitted showClose is forwarded as false and an omitted bookingDt as
         * null.
         */
        fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null
        ): NavDirections = TaxiNavGraphDirections.toTripDetails(
            refId,
            month,
            year,
            showClose,
            bookingDt
        )

        /**
         * The parameter is spelled refID here and refId in actionGlobalToTripDetailsFragment.
         * Callers that use named arguments must match each spelling.
         */
        fun actionGlobalToAdvanceTripDetailsFragment(
            refID: String
        ): NavDirections = TaxiNavGraphDirections.toAdvanceTripDetails(
            refID
        )

        /**
         * The WhatsNew value is required, and the animation defaults to VERTICAL.
         */
        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL
        ): NavDirections = TaxiNavGraphDirections.toWhatsNew(
            whatsNew,
            animDirective
        )

        /**
         * fromActivities defaults to false. Only callers that pass true tell the rating
         * destination where they came from.
         */
        fun actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.toNgpRateDriver(
            ratingDetailsEntity,
            fromActivities
        )

        /**
         * The ActiveBookingArgs key is required and forwarded as given.
         */
        fun actionGlobalToActiveBooking(
            key: ActiveBookingArgs
        ): NavDirections = TaxiNavGraphDirections.toActiveBooking(
            key
        )

        fun actionGlobalToManageFavouritesFragment(
            key: ManageFavouritesArgs
        ): NavDirections = TaxiNavGraphDirections.toManageFavourites(key)

        /**
         * The directive defaults to AnimDirective.DEFAULT.
         */
        fun actionGlobalToPromoCodeList(
            key: PromoCodesArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ): NavDirections = TaxiNavGraphDirections.toPromoCodeList(
            key,
            animDirective
        )

        /**
         * A null journey is the default and is forwarded as is to toAddEditJourney.
         */
        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections = TaxiNavGraphDirections.toAddEditJourney(journey)

        /**
         * An omitted isFromAirport is forwarded as false.
         */
        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections = TaxiNavGraphDirections.toAirportRide(isFromAirport)

    }


}
