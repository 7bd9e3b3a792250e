/*
 * Builds the NavDirections objects that the register opt-in screen passes to navigate, aimed at
 * destinations reachable from anywhere in the app. Each companion function does one of two things.
 * It either wraps a bare action id in ActionOnlyNavDirections, which carries no arguments, or it
 * forwards its parameters unchanged to the matching TaxiNavGraphDirections factory. The class
 * holds no state, so the functions can be called in any order. Default parameter values are fixed
 * here, so a caller that leaves out an argument gets the value written in this file.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin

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
 * The private constructor blocks instantiation, so every factory is reached through the companion,
 * for example RegisterOptInFragmentDirections.actionGlobalAccount().
 */
class RegisterOptInFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections holds only the action id and an empty arguments bundle. R here
         * is com.ralrivio.navigation.R, so the id must exist in that module's resources, not in
         * this package's.
         */
        fun actionGlobalAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_global_account)


        fun actionGlobalAccountDeletion(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountDeletion)


        fun actionGlobalAccountSafety(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSafety)


        /**
         * A call with no arguments forwards IN_PROGRESS, ALL and false. All three values are
         * passed by position, so their order must match the activities factory's parameter order.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
            shouldApplyArgs: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.activities(viewType, filterType, shouldApplyArgs)


        /**
         * Leaving out bookarideKey forwards null. actionGlobalBookARideBackToHome below has the
         * same nullable default and differs only in which factory it calls.
         */
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections = TaxiNavGraphDirections.bookARide(bookarideKey)


        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections = TaxiNavGraphDirections.bookARideBackToHome(bookarideKey)


        fun actionGlobalBooking(key: BookingArgs): NavDirections = TaxiNavGraphDirections.booking(key)


        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections = TaxiNavGraphDirections.bookingChangePayment(key)


        fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections = TaxiNavGraphDirections.cancelReason(key)


        /**
         * This takes the same CancellationReasonArgs type as actionGlobalCancelReason, so an
         * instance built for one also type-checks for the other.
         */
        fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections = TaxiNavGraphDirections.carRidesBackToShopfront(key)


        /**
         * All four trip strings are required and non-null. Because they share one type, the
         * compiler cannot catch a swapped pair, so named arguments at call sites help keep them in
         * order.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String
        ): NavDirections = TaxiNavGraphDirections.chooseProfile(tripType, tripCode, tripPurpose, tripDescription)


        /**
         * animDirective defaults to VERTICAL here and in actionGlobalToWhatsNewFragment.
         * managePayment, pickup/drop-off and the promo code list default to DEFAULT instead.
         */
        fun actionGlobalConfirmBooking(
            key: ConfirmBookingArgs,
            animDirective: AnimDirective = AnimDirective.VERTICAL
        ): NavDirections = TaxiNavGraphDirections.confirmBooking(key, animDirective)


        fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections = TaxiNavGraphDirections.detailPayment(key)


        fun actionGlobalEditMobile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editMobile)


        fun actionGlobalEditName(): NavDirections = ActionOnlyNavDirections(R.id.action_global_editName)


        /**
         * All three flags default to false, so actionGlobalEditProfile() sets none of them. They
         * are forwarded in the order enableCDGComms, enable3rdComms, unsubscribeEmail.
         */
        fun actionGlobalEditProfile(
            enableCDGComms: Boolean = false,
            enable3rdComms: Boolean = false,
            unsubscribeEmail: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.editProfile(enableCDGComms, enable3rdComms, unsubscribeEmail)


        fun actionGlobalEnvironmentPicker(): NavDirections = ActionOnlyNavDirections(R.id.action_global_environmentPicker)


        fun actionGlobalFailure(key: FailureKey): NavDirections = TaxiNavGraphDirections.failure(key)


        /**
         * Every parameter has a default. A call with no arguments forwards null jobNo, -1 for
         * feedbackType, Feature.Others, false for isDestination and null selectedLocation.
         */
        fun actionGlobalFeedback(
            jobNo: String? = null,
            feedbackType: Int = -1,
            feature: Feature = Feature.Others,
            isDestination: Boolean = false,
            selectedLocation: NgpAddress? = null
        ): NavDirections = TaxiNavGraphDirections.feedback(jobNo, feedbackType, feature, isDestination, selectedLocation)


        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections = TaxiNavGraphDirections.feedbackSearchAddress(key)


        fun actionGlobalLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_landing)


        fun actionGlobalLoginFragment(key: LoginKey): NavDirections = TaxiNavGraphDirections.loginFragment(key)


        /**
         * Only the key is required. animDirective falls back to DEFAULT, the same fallback that
         * actionGlobalToPickupDropOffFragment and actionGlobalToPromoCodeList use.
         */
        fun actionGlobalManagePayment(
            key: ManagePaymentArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ): NavDirections = TaxiNavGraphDirections.managePayment(key, animDirective)


        fun actionGlobalNotifications(notificationId: String): NavDirections = TaxiNavGraphDirections.notifications(notificationId)


        /**
         * fromComfortProtectLanding defaults to false here, in actionGlobalRegisterOptIn and in
         * actionGlobalVerifyInfo, so a caller must pass true explicitly to set it.
         */
        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections = TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding)


        /**
         * Like the other ActionOnlyNavDirections entries, this takes no parameters, so any data
         * the destination needs cannot come through these directions.
         */
        fun actionGlobalRegisterCabcharge(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCabcharge)


        fun actionGlobalRegisterCardOnFile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerCardOnFile)


        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections = TaxiNavGraphDirections.registerOptIn(fromComfortProtectLanding)


        fun actionGlobalRegisterSingpass(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerSingpass)


        fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections = TaxiNavGraphDirections.restoreAccountFail(key)


        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections = TaxiNavGraphDirections.sfServices(serviceGroupContainerKey)


        fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections = TaxiNavGraphDirections.saveFavourite(key)


        fun actionGlobalScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_global_scanner)


        /**
         * The key is nullable with a null default, so actionGlobalScannerGuideline() is a valid
         * call and forwards null.
         */
        fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null):
            NavDirections = TaxiNavGraphDirections.scannerGuideline(key)


        fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections = TaxiNavGraphDirections.selectCountry(key)


        fun actionGlobalShopFront(): NavDirections = ActionOnlyNavDirections(R.id.action_global_shopFront)


        /**
         * Both values default to null independently, so a caller can supply shortcut without id or
         * the reverse.
         */
        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null):
            NavDirections = TaxiNavGraphDirections.shortcut(shortcut, id)


        fun actionGlobalSplashScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splashScreen)


        fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections = TaxiNavGraphDirections.streethailPairing(key)


        fun actionGlobalToActiveBooking(key: ActiveBookingArgs):
            NavDirections = TaxiNavGraphDirections.toActiveBooking(key)


        /**
         * The function name keeps the Fragment suffix, but it forwards to toAddEditJourney.
         * journey is null when omitted.
         */
        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null):
            NavDirections = TaxiNavGraphDirections.toAddEditJourney(journey)


        /**
         * refID is required and has no default, so a caller cannot open trip details without an
         * id.
         */
        fun actionGlobalToAdvanceTripDetailsFragment(refID: String):
            NavDirections = TaxiNavGraphDirections.toAdvanceTripDetails(refID)


        /**
         * isFromAirport defaults to false, so a caller must pass true explicitly to set it.
         */
        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false):
            NavDirections = TaxiNavGraphDirections.toAirportRide(isFromAirport)


        fun actionGlobalToCompleteProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toCompleteProfileFragment)


        fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections = TaxiNavGraphDirections.toCreatePin(key)


        fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections = TaxiNavGraphDirections.toEditEmail(key)


        fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs):
            NavDirections = TaxiNavGraphDirections.toManageFavourites(key)


        fun actionGlobalToNgpComfortProtect(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toNgpComfortProtect)


        /**
         * ratingDetailsEntity has no default, so every caller must supply one. fromActivities is
         * false unless a caller sets it.
         */
        fun actionGlobalToNgpRateDriverFragment(
            ratingDetailsEntity: NgpRatingDetails,
            fromActivities: Boolean = false
        ): NavDirections = TaxiNavGraphDirections.toNgpRateDriver(ratingDetailsEntity, fromActivities)


        fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections = TaxiNavGraphDirections.toNgpStreetHail(key)


        fun actionGlobalToOnboardingPermissionFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_toOnboardingPermissionFragment)


        fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs): NavDirections = TaxiNavGraphDirections.toOutstandingFeeCheckout(key)


        fun actionGlobalToPickupDropOffFragment(
            key: PickUpDropOffArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ): NavDirections = TaxiNavGraphDirections.toPickupDropOff(key, animDirective)


        /**
         * checkInAppRating has no default, so every caller must choose it. feature falls back to
         * Feature.Others, as in actionGlobalFeedback and actionGlobalWebViewFragment.
         */
        fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature = Feature.Others):
            NavDirections = TaxiNavGraphDirections.toPostFeedback(checkInAppRating, feature)


        fun actionGlobalToPromoCodeList(
            key: PromoCodesArgs,
            animDirective: AnimDirective = AnimDirective.DEFAULT
        ): NavDirections = TaxiNavGraphDirections.toPromoCodeList(key, animDirective)


        fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections = TaxiNavGraphDirections.toSearchLocation(key)


        fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections = TaxiNavGraphDirections.toSearching(key)


        fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections = TaxiNavGraphDirections.toTipFeedbackSuccess(key)


        /**
         * refId, month and year are required strings forwarded in that order. When omitted,
         * showClose is false and bookingDt is null.
         */
        fun actionGlobalToTripDetailsFragment(
            refId: String,
            month: String,
            year: String,
            showClose: Boolean = false,
            bookingDt: String? = null
        ): NavDirections = TaxiNavGraphDirections.toTripDetails(refId, month, year, showClose, bookingDt)


        fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs):
            NavDirections = TaxiNavGraphDirections.toVerifyEmailOtp(key)


        fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections = TaxiNavGraphDirections.toVerifyPin(key)


        /**
         * whatsNew is required. The animation falls back to VERTICAL, matching
         * actionGlobalConfirmBooking.
         */
        fun actionGlobalToWhatsNewFragment(
            whatsNew: WhatsNew,
            animDirective: AnimDirective = AnimDirective.VERTICAL
        ): NavDirections = TaxiNavGraphDirections.toWhatsNew(whatsNew, animDirective)


        /**
         * Both parameters are optional. When omitted, false and a null singPassDetail are
         * forwarded in that order.
         */
        fun actionGlobalVerifyInfo(
            fromComfortProtectLanding: Boolean = false,
            singPassDetail: SingPassDetail? = null
        ): NavDirections = TaxiNavGraphDirections.verifyInfo(fromComfortProtectLanding, singPassDetail)


        fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections = TaxiNavGraphDirections.verifyOtp(key)


        /**
         * Only webViewData is required. When omitted, enableSupportDeeplink is false, titleService
         * is an empty string, changeHeaderPage is false and feature is Feature.Others. The call
         * wraps onto two lines but passes all five values in declaration order.
         */
        fun actionGlobalWebViewFragment(
            webViewData: String,
            enableSupportDeeplink: Boolean = false,
            titleService: String = "",
            changeHeaderPage: Boolean = false,
            feature: Feature = Feature.Others
        ): NavDirections = TaxiNavGraphDirections.webView(webViewData, enableSupportDeeplink, titleService,
            changeHeaderPage, feature)


        /**
         * This function breaks the actionGlobal naming pattern but builds directions the same way,
         * forwarding a nullable key that defaults to null.
         */
        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null):
            NavDirections = TaxiNavGraphDirections.ngpInsuranceSummary(key)


        /**
         * shouldShowButton defaults to false, so actionToMaintenanceFragment() forwards false
         * unless a caller passes true.
         */
        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false):
            NavDirections = TaxiNavGraphDirections.toMaintenance(shouldShowButton)
    }
}
