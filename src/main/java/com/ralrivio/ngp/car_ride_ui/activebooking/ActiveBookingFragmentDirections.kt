/*
 * Builds the navigation actions that the active booking screen can fire, each returned as a
 * NavDirections value for a NavController to follow. All functions sit in a companion object and
 * only construct a value, so no state is shared between them and calls can happen in any order.
 * Functions that take arguments forward them, by name or by position, to the matching builder on
 * TaxiNavGraphDirections. Functions without arguments wrap a global action id from the navigation
 * module's R class in ActionOnlyNavDirections, which carries that id and no arguments.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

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
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

/**
 * The private constructor stops the class from being instantiated, so the functions are reached
 * only through the companion, as ActiveBookingFragmentDirections.actionX(...).
 */
class ActiveBookingFragmentDirections private constructor() {

    /**
     * Some functions declare NavDirections as their return type and others leave it inferred.
     * Where it is inferred, the static type is whatever the delegated TaxiNavGraphDirections
     * builder returns, so changing that builder can change these signatures too.
     */
    companion object {
        fun actionGlobalWebViewFragment(
            @NotNull webViewData: String,
            enableSupportDeeplink: Boolean = false,
            titleService: String = "",
            changeHeaderPage: Boolean = false,
            @NotNull feature: Feature = Feature.Others,
        ): NavDirections = TaxiNavGraphDirections.webView(
            webViewData = webViewData,
            enableSupportDeeplink = enableSupportDeeplink,
            titleService = titleService,
            changeHeaderPage = changeHeaderPage,
            feature = feature
        )

        /**
         * The key is nullable and defaults to null, so a call with no argument forwards a null
         * InsuranceSummaryArgs rather than failing here.
         */
        fun actionNgpInsuranceSummaryFragment(
            key: InsuranceSummaryArgs? = null
        ): NavDirections =
            TaxiNavGraphDirections.ngpInsuranceSummary(key)

        /**
         * Single-key actions like this one pass the args object straight through, so the
         * destination builder receives the very instance the caller built.
         */
        fun actionGlobalToActiveBooking(
            @NotNull key: ActiveBookingArgs
        ): NavDirections = TaxiNavGraphDirections.toActiveBooking(key)

        /**
         * fromActivities defaults to false, so the builder receives true only when a caller passes
         * it explicitly.
         */
        fun actionGlobalToNgpRateDriverFragment(
            @NotNull ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.toNgpRateDriver(
            ratingDetailsEntity = ratingDetailsEntity,
            fromActivities = fromActivities
        )

        /**
         * checkInAppRating has no default and must be chosen at every call, while feature falls
         * back to Feature.Others.
         */
        fun actionGlobalToPostFeedbackFragment(
            checkInAppRating: Boolean,
            feature: Feature = Feature.Others,
        ): NavDirections = TaxiNavGraphDirections.toPostFeedback(
            checkInAppRating = checkInAppRating,
            feature = feature
        )

        /**
         * This action and actionGlobalCarRidesBackToShopfront both take a CancellationReasonArgs
         * but call different TaxiNavGraphDirections builders, so the same kind of key can target
         * either action.
         */
        fun actionGlobalCancelReason(
            @NotNull key: CancellationReasonArgs
        ): NavDirections = TaxiNavGraphDirections.cancelReason(key)

        fun actionGlobalCarRidesBackToShopfront(
            @NotNull key: CancellationReasonArgs
        ): NavDirections = TaxiNavGraphDirections.carRidesBackToShopfront(key)

        fun actionGlobalBooking(
            @NotNull key: BookingArgs
        ): NavDirections = TaxiNavGraphDirections.booking(key)

        fun actionGlobalToSearchingFragment(
            @NotNull key: SearchingArgs
        ): NavDirections = TaxiNavGraphDirections.toSearching(key)

        /**
         * refId, month and year are required and passed untouched; showClose defaults to false and
         * bookingDt to null, so a three-argument call still yields all five fields.
         */
        fun actionGlobalToTripDetailsFragment(
            @NotNull refId: String,
            @NotNull month: String,
            @NotNull year: String,
            showClose: Boolean = false,
            bookingDt: String? = null,
        ): NavDirections = TaxiNavGraphDirections.toTripDetails(
            refId = refId,
            month = month,
            year = year,
            showClose = showClose,
            bookingDt = bookingDt
        )

        /**
         * Arguments go by position, so the order viewType, filterType, shouldApplyArgs must match
         * the parameters of TaxiNavGraphDirections.activities. A bare call passes IN_PROGRESS, ALL
         * and false.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false,
        ) = TaxiNavGraphDirections.activities(
            viewType,
            filterType,
            shouldApplyArgs
        )

        /**
         * ActionOnlyNavDirections holds only the action id and an empty argument bundle, so the
         * destination receives no data from this call. The id comes from
         * com.ralrivio.navigation.R, not from this package.
         */
        fun actionGlobalAccount() = ActionOnlyNavDirections(R.id.action_global_account)

        /**
         * This action and actionGlobalBookARideBackToHome take the same optional BookARideEntity
         * and differ only in the builder they call; the null default is forwarded, not rejected.
         */
        fun actionGlobalBookARide(
            @Nullable bookarideKey: BookARideEntity? = null,
        ): NavDirections = TaxiNavGraphDirections.bookARide(bookarideKey)

        fun actionGlobalBookARideBackToHome(
            @Nullable bookarideKey: BookARideEntity? = null,
        ): NavDirections = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)

        /**
         * All three flags default to false, so a bare call turns every option off. Because each
         * flag is passed by name, reordering these parameters does not change which builder
         * argument receives which flag.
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

        fun actionGlobalVerifyOtpFragment(
            @NotNull key: VerifyOtpKey,
        ): NavDirections = TaxiNavGraphDirections.verifyOtp(key)

        /**
         * animDirective defaults to VERTICAL here, unlike the DEFAULT used by the pickup, promo
         * code and manage payment actions further down.
         */
        fun actionGlobalToWhatsNewFragment(
            @NotNull whatsNew: WhatsNew,
            @NotNull animDirective: AnimDirective = AnimDirective.VERTICAL,
        ): NavDirections = TaxiNavGraphDirections.toWhatsNew(
            whatsNew = whatsNew,
            animDirective = animDirective
        )

        fun actionGlobalLanding() = ActionOnlyNavDirections(R.id.action_global_landing)

        fun actionGlobalShopFront() = ActionOnlyNavDirections(R.id.action_global_shopFront)

        fun actionGlobalLoginFragment(
            @NotNull key: LoginKey
        ): NavDirections = TaxiNavGraphDirections.loginFragment(key)

        fun actionGlobalSelectCountry(
            @NotNull key: SelectCountryKey
        ): NavDirections = TaxiNavGraphDirections.selectCountry(key)

        fun actionGlobalScanner() = ActionOnlyNavDirections(R.id.action_global_scanner)

        fun actionGlobalFailure(
            @NotNull key: FailureKey
        ): NavDirections = TaxiNavGraphDirections.failure(key)

        /**
         * isFromAirport defaults to false, so a caller must pass true for the builder to receive
         * it.
         */
        fun actionGlobalToAirportRideFragment(
            isFromAirport: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.toAirportRide(
            isFromAirport = isFromAirport
        )

        /**
         * journey is optional, and a null value, the default, is forwarded unchanged.
         */
        fun actionGlobalToAddEditJourneyFragment(
            journey: Journey? = null,
        ): NavDirections = TaxiNavGraphDirections.toAddEditJourney(
            journey = journey
        )

        fun actionGlobalToAdvanceTripDetailsFragment(
            refID: String,
        ): NavDirections = TaxiNavGraphDirections.toAdvanceTripDetails(
            refID = refID
        )

        /**
         * The key is nullable with a null default, as in the insurance and book-a-ride actions.
         */
        fun actionGlobalScannerGuideline(
            @Nullable key: ScannerGuidelineKey? = null
        ): NavDirections = TaxiNavGraphDirections.scannerGuideline(key)

        /**
         * This action, actionGlobalOptInSuccess and actionGlobalVerifyInfo all carry
         * fromComfortProtectLanding with a false default, so a flow that needs it set must pass
         * true to each of these actions it triggers.
         */
        fun actionGlobalRegisterOptIn(
            fromComfortProtectLanding: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.registerOptIn(
            fromComfortProtectLanding = fromComfortProtectLanding
        )

        fun actionGlobalOptInSuccess(
            fromComfortProtectLanding: Boolean = false,
        ): NavDirections = TaxiNavGraphDirections.optInSuccess(
            fromComfortProtectLanding = fromComfortProtectLanding
        )

        fun actionGlobalRegisterCardOnFile() =
            ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)

        fun actionGlobalEditMobile() = ActionOnlyNavDirections(R.id.action_global_editMobile)

        fun actionGlobalEditName() = ActionOnlyNavDirections(R.id.action_global_editName)

        fun actionGlobalSaveFavourite(
            @NotNull key: SaveFavouriteArgs,
        ): NavDirections = TaxiNavGraphDirections.saveFavourite(key)

        fun actionGlobalToOnboardingPermissionFragment() =
            ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)

        /**
         * key and animDirective are passed by position in that order, and animDirective is DEFAULT
         * unless overridden. The same key-plus-animation pattern appears in the promo code, manage
         * payment and confirm booking actions.
         */
        fun actionGlobalToPickupDropOffFragment(
            @NotNull key: PickUpDropOffArgs,
            @NotNull animDirective: AnimDirective = AnimDirective.DEFAULT,
        ) = TaxiNavGraphDirections.toPickupDropOff(
            key, animDirective
        )

        /**
         * shouldShowButton defaults to false and is the single positional argument to the builder.
         */
        fun actionToMaintenanceFragment(
            shouldShowButton: Boolean = false,
        ) = TaxiNavGraphDirections.toMaintenance(
            shouldShowButton
        )

        fun actionGlobalToNgpStreetHail(
            @NotNull key: StreetHailArgs,
        ) = TaxiNavGraphDirections.toNgpStreetHail(
            key
        )

        fun actionGlobalFeedbackSearchAddress(
            @NotNull key: FeedbackSearchAddressArgs,
        ) = TaxiNavGraphDirections.feedbackSearchAddress(
            key
        )

        fun actionGlobalBookingChangePayment(
            @NotNull key: ActiveBookingChangePaymentArgs,
        ) = TaxiNavGraphDirections.bookingChangePayment(
            key
        )

        fun actionGlobalRegisterCabcharge() = ActionOnlyNavDirections(R.id.action_global_registerCabcharge)

        /**
         * Both values go by position with fromComfortProtectLanding first, so swapping the
         * builder's parameter order would misroute them; singPassDetail defaults to null.
         */
        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null,
        ) = TaxiNavGraphDirections.verifyInfo(
            fromComfortProtectLanding, singPassDetail)

        fun actionGlobalRegisterSingpass() = ActionOnlyNavDirections(R.id.action_global_registerSingpass)

        fun actionGlobalAccountDeletion() = ActionOnlyNavDirections(R.id.action_global_accountDeletion)

        fun actionGlobalRestoreAccountFail(@NotNull key: RestoreAccountFailArgs) =
            TaxiNavGraphDirections.restoreAccountFail(key)

        fun actionGlobalToNgpComfortProtect() =
            ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)

        fun actionGlobalAccountSafety() =
            ActionOnlyNavDirections(R.id.action_global_accountSafety)

        fun actionGlobalToTipFeedbackSuccessFragment(
            @NotNull key: TipFeedbackSuccessArgs,
        ) = TaxiNavGraphDirections.toTipFeedbackSuccess(
            key
        )

        fun actionGlobalStreethailPairing(
            @NotNull key: PairingArgs,
        ) = TaxiNavGraphDirections.streethailPairing(
            key
        )

        fun actionGlobalEnvironmentPicker() = ActionOnlyNavDirections(R.id.action_global_environmentPicker)

        fun actionGlobalToVerifyPinFragment(
            @NotNull key: VerifyPinKey,
        ) = TaxiNavGraphDirections.toVerifyPin(
            key
        )

        fun actionGlobalToCompleteProfileFragment() =
            ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)

        fun actionGlobalToCreatePinFragment(
            @NotNull key: CreatePinKey,
        ) = TaxiNavGraphDirections.toCreatePin(
            key
        )

        fun actionGlobalToVerifyEmailOtpFragment(
            @NotNull key: VerifyEmailArgs,
        ) = TaxiNavGraphDirections.toVerifyEmailOtp(key)

        fun actionGlobalToEditEmail(
            @NotNull key: EditEmailArgs,
        ) = TaxiNavGraphDirections.toEditEmail(
            key
        )

        /**
         * serviceGroupContainerKey defaults to an empty string, which is forwarded to the builder
         * as it stands.
         */
        fun actionGlobalSFServices(
            serviceGroupContainerKey: String = ""
        ): NavDirections = TaxiNavGraphDirections.sfServices(
            serviceGroupContainerKey = serviceGroupContainerKey
        )

        fun actionGlobalToManageFavouritesFragment(
            @NotNull key: ManageFavouritesArgs,
        ) = TaxiNavGraphDirections.toManageFavourites(
            key
        )

        /**
         * notificationId has no default and is non-null, so every call must name one.
         */
        fun actionGlobalNotifications(notificationId: String) =
            TaxiNavGraphDirections.notifications(notificationId)

        fun actionGlobalToSearchLocationFragment(@NotNull key: SearchLocationArgs) =
            TaxiNavGraphDirections.toSearchLocation(
                key
            )

        fun actionGlobalSplashScreen() =
            ActionOnlyNavDirections(R.id.action_global_splashScreen)

        /**
         * shortcut and id are both nullable with null defaults. A bare call forwards two nulls by
         * position, shortcut first.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null) =
            TaxiNavGraphDirections.shortcut(shortcut, id)

        /**
         * All four trip strings are required and passed by name, so none can be left out at the
         * call site.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String,
        ) = TaxiNavGraphDirections.chooseProfile(
            tripType = tripType,
            tripCode = tripCode,
            tripPurpose = tripPurpose,
            tripDescription = tripDescription

        )

        fun actionGlobalToOutstandingFeeCheckoutFragment(@NotNull key: OutstandingFeeCheckoutArgs) =
            TaxiNavGraphDirections.toOutstandingFeeCheckout(
                key
            )


        /**
         * key comes first and animDirective second by position, and the animation is DEFAULT
         * unless the caller overrides it.
         */
        fun actionGlobalToPromoCodeList(
            @NotNull key: PromoCodesArgs,
            @NotNull animDirective: AnimDirective = AnimDirective.DEFAULT,
        ) = TaxiNavGraphDirections.toPromoCodeList(
            key,
            animDirective
        )

        fun actionGlobalDetailPayment(@NotNull key: DetailPaymentArgs) =
            TaxiNavGraphDirections.detailPayment(key)

        /**
         * Same shape as the promo code action: a required key, then an animation that falls back
         * to DEFAULT, both passed by position.
         */
        fun actionGlobalManagePayment(
            @NotNull key: ManagePaymentArgs,
            @NotNull animDirective: AnimDirective = AnimDirective.DEFAULT,
        ) = TaxiNavGraphDirections.managePayment(
            key,
            animDirective
        )

        /**
         * Confirm booking defaults to the VERTICAL animation, whereas manage payment and promo
         * codes default to DEFAULT.
         */
        fun actionGlobalConfirmBooking(
            @NotNull key: ConfirmBookingArgs,
            @NotNull animDirective: AnimDirective = AnimDirective.VERTICAL,
        ) = TaxiNavGraphDirections.confirmBooking(
            key,
            animDirective
        )

        /**
         * Every parameter is optional, so actionGlobalFeedback() with no arguments is a valid
         * call. It passes a null jobNo and selectedLocation, a feedbackType of -1, Feature.Others
         * and isDestination false. All five go by name to TaxiNavGraphDirections.feedback, so
         * reordering them here leaves the builder call correct.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            @NotNull feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            @Nullable selectedLocation: NgpAddress? = null
        ) = TaxiNavGraphDirections.feedback(
            jobNo = jobNo,
            feedbackType = feedbackType,
            feature = feature,
            isDestination = isDestination,
            selectedLocation = selectedLocation
        )

    }
}
