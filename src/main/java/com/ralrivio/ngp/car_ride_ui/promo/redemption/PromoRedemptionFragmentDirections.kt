package com.ralrivio.ngp.car_ride_ui.promo.redemption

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
 * The private constructor means the class is never instantiated; it only groups the companion
 * functions. Each function builds a NavDirections by delegating to TaxiNavGraphDirections, so this
 * fragment navigates to global actions of that graph by the same names.
 */
class PromoRedemptionFragmentDirections private constructor() {
    companion object {
        /**
         * Every function returns the plain NavDirections type. Callers therefore cannot reach
         * typed argument accessors through this return value, only what NavDirections itself
         * exposes.
         */
        fun actionGlobalAccount(): NavDirections = TaxiNavGraphDirections.actionGlobalAccount()

        fun actionGlobalAccountDeletion(): NavDirections = TaxiNavGraphDirections.actionGlobalAccountDeletion()

        fun actionGlobalAccountSafety(): NavDirections = TaxiNavGraphDirections.actionGlobalAccountSafety()

        /**
         * Each function forwards every parameter explicitly, so the default values declared in
         * this file are what the destination receives when a caller omits an argument. Changing a
         * default here changes navigation from this fragment, whatever the graph declares.
         */
        fun actionGlobalActivities(viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS, filterType: ActivitiesFilterType = ActivitiesFilterType.ALL, shouldApplyArgs: Boolean = false): NavDirections = TaxiNavGraphDirections.actionGlobalActivities(viewType, filterType, shouldApplyArgs)

        /**
         * A null bookarideKey is the default and is forwarded unchanged. The back-to-home variant
         * takes the same optional entity through a separate action.
         */
        fun actionGlobalBookARide(bookarideKey: BookARideEntity? = null): NavDirections = TaxiNavGraphDirections.actionGlobalBookARide(bookarideKey)

        fun actionGlobalBookARideBackToHome(bookarideKey: BookARideEntity? = null): NavDirections = TaxiNavGraphDirections.actionGlobalBookARideBackToHome(bookarideKey)

        fun actionGlobalBooking(key: BookingArgs): NavDirections = TaxiNavGraphDirections.actionGlobalBooking(key)

        fun actionGlobalBookingChangePayment(key: ActiveBookingChangePaymentArgs): NavDirections = TaxiNavGraphDirections.actionGlobalBookingChangePayment(key)

        fun actionGlobalCancelReason(key: CancellationReasonArgs): NavDirections = TaxiNavGraphDirections.actionGlobalCancelReason(key)

        fun actionGlobalCarRidesBackToShopfront(key: CancellationReasonArgs): NavDirections = TaxiNavGraphDirections.actionGlobalCarRidesBackToShopfront(key)

        /**
         * All four parameters are non-null Strings forwarded in the same order, so swapping two
         * arguments at a call site still compiles and hands the destination the wrong values.
         * Named arguments at the caller keep the order explicit.
         */
        fun actionGlobalChooseProfile(
            tripType: String,
            tripCode: String,
            tripPurpose: String,
            tripDescription: String,
        ): NavDirections = TaxiNavGraphDirections.actionGlobalChooseProfile(
            tripType,
            tripCode,
            tripPurpose,
            tripDescription,
        )

        /**
         * The animDirective defaults differ per destination. Confirm booking and what's new
         * default to AnimDirective.VERTICAL, while manage payment, pickup/drop-off and the promo
         * code list default to AnimDirective.DEFAULT. Omitting the argument picks these per-action
         * values.
         */
        fun actionGlobalConfirmBooking(key: ConfirmBookingArgs, animDirective: AnimDirective = AnimDirective.VERTICAL): NavDirections = TaxiNavGraphDirections.actionGlobalConfirmBooking(key, animDirective)

        fun actionGlobalDetailPayment(key: DetailPaymentArgs): NavDirections = TaxiNavGraphDirections.actionGlobalDetailPayment(key)

        fun actionGlobalEditMobile(): NavDirections = TaxiNavGraphDirections.actionGlobalEditMobile()

        fun actionGlobalEditName(): NavDirections = TaxiNavGraphDirections.actionGlobalEditName()

        fun actionGlobalEditProfile(enableCDGComms: Boolean = false, enable3rdComms: Boolean = false, unsubscribeEmail: Boolean = false): NavDirections = TaxiNavGraphDirections.actionGlobalEditProfile(enableCDGComms, enable3rdComms, unsubscribeEmail)

        fun actionGlobalEnvironmentPicker(): NavDirections = TaxiNavGraphDirections.actionGlobalEnvironmentPicker()

        fun actionGlobalFailure(key: FailureKey): NavDirections = TaxiNavGraphDirections.actionGlobalFailure(key)

        /**
         * When feedbackType is omitted, -1 is forwarded together with Feature.Others, a null jobNo
         * and a null selectedLocation. A caller that relies on the defaults sends exactly these
         * values.
         */
        fun actionGlobalFeedback(jobNo: String? = null, feedbackType: Int = -1, feature: Feature = Feature.Others, isDestination: Boolean = false, selectedLocation: NgpAddress? = null): NavDirections = TaxiNavGraphDirections.actionGlobalFeedback(jobNo, feedbackType, feature, isDestination, selectedLocation)

        fun actionGlobalFeedbackSearchAddress(key: FeedbackSearchAddressArgs): NavDirections = TaxiNavGraphDirections.actionGlobalFeedbackSearchAddress(key)

        fun actionGlobalLanding(): NavDirections = TaxiNavGraphDirections.actionGlobalLanding()

        fun actionGlobalLoginFragment(key: LoginKey): NavDirections = TaxiNavGraphDirections.actionGlobalLoginFragment(key)

        fun actionGlobalManagePayment(key: ManagePaymentArgs, animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.actionGlobalManagePayment(key, animDirective)

        fun actionGlobalNotifications(notificationId: String): NavDirections = TaxiNavGraphDirections.actionGlobalNotifications(notificationId)

        fun actionGlobalOptInSuccess(fromComfortProtectLanding: Boolean = false): NavDirections = TaxiNavGraphDirections.actionGlobalOptInSuccess(fromComfortProtectLanding)

        fun actionGlobalRegisterCabcharge(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterCabcharge()

        fun actionGlobalRegisterCardOnFile(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterCardOnFile()

        fun actionGlobalRegisterOptIn(fromComfortProtectLanding: Boolean = false): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterOptIn(fromComfortProtectLanding)

        fun actionGlobalRegisterSingpass(): NavDirections = TaxiNavGraphDirections.actionGlobalRegisterSingpass()

        fun actionGlobalRestoreAccountFail(key: RestoreAccountFailArgs): NavDirections = TaxiNavGraphDirections.actionGlobalRestoreAccountFail(key)

        /**
         * When no container key is given, an empty string is forwarded rather than null, because
         * the parameter is a non-null String.
         */
        fun actionGlobalSFServices(serviceGroupContainerKey: String = ""): NavDirections = TaxiNavGraphDirections.actionGlobalSFServices(serviceGroupContainerKey)

        fun actionGlobalSaveFavourite(key: SaveFavouriteArgs): NavDirections = TaxiNavGraphDirections.actionGlobalSaveFavourite(key)

        fun actionGlobalScanner(): NavDirections = TaxiNavGraphDirections.actionGlobalScanner()

        /**
         * The key may be null and is passed through as is. The same holds for the insurance
         * summary key and for the journey in actionGlobalToAddEditJourneyFragment.
         */
        fun actionGlobalScannerGuideline(key: ScannerGuidelineKey? = null): NavDirections = TaxiNavGraphDirections.actionGlobalScannerGuideline(key)

        fun actionGlobalSelectCountry(key: SelectCountryKey): NavDirections = TaxiNavGraphDirections.actionGlobalSelectCountry(key)

        fun actionGlobalShopFront(): NavDirections = TaxiNavGraphDirections.actionGlobalShopFront()

        fun actionGlobalShortcut(shortcut: String? = null, id: String? = null): NavDirections = TaxiNavGraphDirections.actionGlobalShortcut(shortcut, id)

        fun actionGlobalSplashScreen(): NavDirections = TaxiNavGraphDirections.actionGlobalSplashScreen()

        fun actionGlobalStreethailPairing(key: PairingArgs): NavDirections = TaxiNavGraphDirections.actionGlobalStreethailPairing(key)

        fun actionGlobalToActiveBooking(key: ActiveBookingArgs): NavDirections = TaxiNavGraphDirections.actionGlobalToActiveBooking(key)

        fun actionGlobalToAddEditJourneyFragment(journey: Journey? = null): NavDirections = TaxiNavGraphDirections.actionGlobalToAddEditJourneyFragment(journey)

        fun actionGlobalToAdvanceTripDetailsFragment(refID: String): NavDirections = TaxiNavGraphDirections.actionGlobalToAdvanceTripDetailsFragment(refID)

        fun actionGlobalToAirportRideFragment(isFromAirport: Boolean = false): NavDirections = TaxiNavGraphDirections.actionGlobalToAirportRideFragment(isFromAirport)

        fun actionGlobalToCompleteProfileFragment(): NavDirections = TaxiNavGraphDirections.actionGlobalToCompleteProfileFragment()

        fun actionGlobalToCreatePinFragment(key: CreatePinKey): NavDirections = TaxiNavGraphDirections.actionGlobalToCreatePinFragment(key)

        fun actionGlobalToEditEmail(key: EditEmailArgs): NavDirections = TaxiNavGraphDirections.actionGlobalToEditEmail(key)

        fun actionGlobalToManageFavouritesFragment(key: ManageFavouritesArgs): NavDirections = TaxiNavGraphDirections.actionGlobalToManageFavouritesFragment(key)

        fun actionGlobalToNgpComfortProtect(): NavDirections = TaxiNavGraphDirections.actionGlobalToNgpComfortProtect()

        fun actionGlobalToNgpRateDriverFragment(ratingDetailsEntity: NgpRatingDetails, fromActivities: Boolean = false): NavDirections = TaxiNavGraphDirections.actionGlobalToNgpRateDriverFragment(ratingDetailsEntity, fromActivities)

        fun actionGlobalToNgpStreetHail(key: StreetHailArgs): NavDirections = TaxiNavGraphDirections.actionGlobalToNgpStreetHail(key)

        fun actionGlobalToOnboardingPermissionFragment(): NavDirections = TaxiNavGraphDirections.actionGlobalToOnboardingPermissionFragment()

        fun actionGlobalToOutstandingFeeCheckoutFragment(key: OutstandingFeeCheckoutArgs): NavDirections = TaxiNavGraphDirections.actionGlobalToOutstandingFeeCheckoutFragment(key)

        fun actionGlobalToPickupDropOffFragment(key: PickUpDropOffArgs, animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.actionGlobalToPickupDropOffFragment(key, animDirective)

        /**
         * checkInAppRating has no default, so every call must choose it; only feature falls back
         * to Feature.Others.
         */
        fun actionGlobalToPostFeedbackFragment(checkInAppRating: Boolean, feature: Feature = Feature.Others): NavDirections = TaxiNavGraphDirections.actionGlobalToPostFeedbackFragment(checkInAppRating, feature)

        fun actionGlobalToPromoCodeList(key: PromoCodesArgs, animDirective: AnimDirective = AnimDirective.DEFAULT): NavDirections = TaxiNavGraphDirections.actionGlobalToPromoCodeList(key, animDirective)

        fun actionGlobalToSearchLocationFragment(key: SearchLocationArgs): NavDirections = TaxiNavGraphDirections.actionGlobalToSearchLocationFragment(key)

        fun actionGlobalToSearchingFragment(key: SearchingArgs): NavDirections = TaxiNavGraphDirections.actionGlobalToSearchingFragment(key)

        fun actionGlobalToTipFeedbackSuccessFragment(key: TipFeedbackSuccessArgs): NavDirections = TaxiNavGraphDirections.actionGlobalToTipFeedbackSuccessFragment(key)

        /**
         * refId, month and year are all Strings passed by position, so a swap compiles silently.
         * Only showClose and bookingDt may be left out, and bookingDt then goes through as null.
         */
        fun actionGlobalToTripDetailsFragment(refId: String, month: String, year: String, showClose: Boolean = false, bookingDt: String? = null): NavDirections = TaxiNavGraphDirections.actionGlobalToTripDetailsFragment(refId, month, year, showClose, bookingDt)

        fun actionGlobalToVerifyEmailOtpFragment(key: VerifyEmailArgs): NavDirections = TaxiNavGraphDirections.actionGlobalToVerifyEmailOtpFragment(key)

        fun actionGlobalToVerifyPinFragment(key: VerifyPinKey): NavDirections = TaxiNavGraphDirections.actionGlobalToVerifyPinFragment(key)

        fun actionGlobalToWhatsNewFragment(whatsNew: WhatsNew, animDirective: AnimDirective = AnimDirective.VERTICAL): NavDirections = TaxiNavGraphDirections.actionGlobalToWhatsNewFragment(whatsNew, animDirective)

        /**
         * singPassDetail defaults to null and fromComfortProtectLanding to false. Callers outside
         * the comfort-protect flow can therefore omit both.
         */
        fun actionGlobalVerifyInfo(fromComfortProtectLanding: Boolean = false, singPassDetail: SingPassDetail? = null): NavDirections = TaxiNavGraphDirections.actionGlobalVerifyInfo(fromComfortProtectLanding, singPassDetail)

        fun actionGlobalVerifyOtpFragment(key: VerifyOtpKey): NavDirections = TaxiNavGraphDirections.actionGlobalVerifyOtpFragment(key)

        /**
         * Only webViewData is required. The other four parameters fall back to false, an empty
         * title and Feature.Others when omitted, and are forwarded in this fixed order.
         */
        fun actionGlobalWebViewFragment(webViewData: String, enableSupportDeeplink: Boolean = false, titleService: String = "", changeHeaderPage: Boolean = false, feature: Feature = Feature.Others): NavDirections = TaxiNavGraphDirections.actionGlobalWebViewFragment(webViewData, enableSupportDeeplink, titleService, changeHeaderPage, feature)

        fun actionNgpInsuranceSummaryFragment(key: InsuranceSummaryArgs? = null): NavDirections = TaxiNavGraphDirections.actionNgpInsuranceSummaryFragment(key)

        fun actionToMaintenanceFragment(shouldShowButton: Boolean = false): NavDirections = TaxiNavGraphDirections.actionToMaintenanceFragment(shouldShowButton)
    }
}
