/*
 * Declares navigation contracts only: each nested interface lists the moves one screen may make,
 * passing what the next screen needs as typed args objects, domain models or plain values. Almost
 * every method returns Unit, so a caller gets no signal that a move happened. The few Boolean
 * methods are queries that a screen can check before it picks a move. No state is held here and no
 * call order is fixed. Routes repeat method names and shapes, so one class implementing several
 * routes can satisfy matching signatures with a single override.
 */
package com.ralrivio.navigation.router.navigator

import androidx.fragment.app.Fragment
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.core.base.Feature
import com.ralrivio.core.base.SearchLocationType
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.core.utils.ManagePaymentRootSourceType
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.CancellationReasonArgs
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.DetailPaymentArgs
import com.ralrivio.navigation.keys.EditPaymentType
import com.ralrivio.navigation.keys.FeedbackSearchAddressArgs
import com.ralrivio.navigation.keys.InsuranceSummaryArgs
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.OutstandingFeeCheckoutArgs
import com.ralrivio.navigation.keys.PairingArgs
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.ScannerGuidelineKey
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.keys.SelectAddressFromManageFavouriteKey
import com.ralrivio.navigation.keys.SelectCountryKey
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.keys.TipFeedbackSuccessArgs
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.keys.VerifyPinKey
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

/**
 * The app's routes, one nested interface per screen that navigates on. Each screen asks Koin for
 * its route and calls it; the app module binds each route to its navigator.
 */
interface ComfortNavigator {
    /**
     * Two calls here carry no data and openUrl takes a raw string. The rest each take one typed
     * key or domain object.
     */
    interface ActiveBooking {
        fun closeBooking()
        /**
         * Takes the NgpRatingDetails domain model itself rather than an args key, the same type
         * TripDetails.navigateToRateDriver and ActivityRoute.toRateDriver take.
         */
        fun openRating(ratingDetails: NgpRatingDetails)
        fun openOutstandingFee(key: OutstandingFeeCheckoutArgs)
        fun openCancellationReason(key: CancellationReasonArgs)
        fun openBookingHelp()
        fun openInsuranceSummary(key: InsuranceSummaryArgs)
        fun openSearching(searchingArgs: SearchingArgs)
        fun openChangePayment(key: ActiveBookingChangePaymentArgs)
        fun openUrl(url: String)
        /**
         * The address is nullable, so an implementation must accept a call with no pickup address
         * at all.
         */
        fun openPickupLocation(pickupAddress: NgpAddress?)
    }

    interface ActiveBookingChangePayment {
        fun openWebPage(url: String, titleService: String)
        /**
         * The three address refs share the type String? and are told apart only by position:
         * pickup, intermediate, destination. Swapping two still compiles, so named arguments keep
         * the order visible at the call site. Any of them may be null, and so may chosenPromo.
         */
        fun openPromoCodes(paymentMethod: PaymentDomain, jobType: String, chosenPromo: NgpPromoCode?, pickUpAddrRef: String?, intermediateAddrRef: String?, destAddrRef: String?)
        fun openPaymentHub()
        fun openPairing(pairingData: PairingArgs)
        /**
         * editPaymentType is required while the current payment may be null, so this call is valid
         * with no selection.
         */
        fun openManagePayment(currentlySelectedPaymentDomain: PaymentDomain?, isBusinessProfile: Boolean, editPaymentType: EditPaymentType)
        /**
         * Four consecutive String parameters, so passing tripCode where tripType belongs, or any
         * other swap, still compiles.
         */
        fun openTripDetails(tripType: String, tripCode: String, tripPurpose: String, tripDescription: String)
    }

    interface Searching {
        fun openWebPage(url: String, titleService: String)
        fun close()
        fun openBooking(key: BookingArgs)
        fun openActiveBooking(key: ActiveBookingArgs)
        /**
         * Unlike openBooking, this takes no BookingArgs, so it cannot hand new booking data to the
         * booking screen.
         */
        fun popToBooking()
    }

    interface MoreOptions {
        fun toRegisterOptIn(isFromInsuranceSummary: Boolean)
    }

    interface VerifyInfo {
        fun navigateToSearchLocation(isFromVerifyInfoPage: Boolean, address: NgpAddress?)
        fun navigateToCreateInsurance(fromComfortProtectLanding: Boolean)
        /**
         * to is a bare Int, so the type does not limit its values; caller and implementation must
         * agree on them. Splash.openVerifyEmail and EditEmail.openVerifyEmail carry similar Int
         * values.
         */
        fun navigateToVerifyEmail(resendOtpRequired: Boolean, newEmail: String, to: Int)
        fun navigateBack()
        fun navigateToExclusionList()
    }

    interface ManagePayment {
        fun openBooking(key: BookingArgs)
        fun openStreetHail(key: StreetHailArgs)
        fun openVerifyPin(args: VerifyPinKey)
        fun openPaymentRoot()
        fun openVerifyEmail(args: VerifyEmailArgs)
        fun popBackStack()
        /**
         * changeHeaderPage is a positional Boolean, so a named argument at the call site shows
         * which way it is set.
         */
        fun openUrl(url: String, changeHeaderPage: Boolean)
        fun openPaymentDetail(key: DetailPaymentArgs)
        fun openAddCabCharge()
        fun openAddCreditCard()
    }

    interface Promo {
        fun openPickUpDropOff(key: PickUpDropOffArgs)
        /**
         * fromScreen is a bare Int, and jobType, fareType and pickUpTime are consecutive Strings,
         * so a wrong value or order still compiles.
         */
        fun openPromoRedemption(fromScreen: Int, paymentDomain: PaymentDomain, jobType: String, fareType: String, pickUpTime: String)
        /**
         * chosenPromo is a String? here, while the other promo-code calls take an NgpPromoCode?,
         * so a caller holding the object must convert it first.
         */
        fun openPromoCodeTc(promoInfo: NgpPromoCode, chosenPromo: String?)
    }

    interface SaveFavourite {
        fun openConfirmBooking(selectedAddress: NgpAddress?)
        /**
         * isHome and isWork are independent Booleans, so the type allows both to be true, or both
         * false.
         */
        fun openSearchLocation(selectedAddress: NgpAddress?, isHome: Boolean, isWork: Boolean)
    }

    interface RateDriver {
        fun openManagePayment(payment: PaymentDomain?)
        fun openTipFeedbackSuccess(args: TipFeedbackSuccessArgs)
        fun openRateDriver(checkInAppRating: Boolean)
    }

    interface Pairing {
        fun openActiveBooking(args: ActiveBookingArgs)
        fun openStreetHail(args: StreetHailArgs)
        fun openChangePayment(args: ActiveBookingChangePaymentArgs)
    }

    interface SearchLocation {
        fun openConfirmBooking(selectedPickupAddress: NgpAddress?)
        /**
         * Three positional Booleans follow navigationSource. The address is nullable here but
         * non-null in PickUpDropOff.openSaveFavourite.
         */
        fun openSaveFavourite(address: NgpFavorite?, isHome: Boolean, isWork: Boolean, navigationSource: String, isAddNewSavedPlace: Boolean)
    }

    interface OptInSuccess {
        fun close()
        fun goBack()
    }

    interface PromoRedemption {
        fun openHome(promo: NgpPromoCode)
    }

    interface ManageFavorite {
        fun openJourney(journey: Journey?)
        /**
         * The last three parameters are untyped String? values in a fixed order, and any of them
         * may be null.
         */
        fun openSearchLocation(isHome: Boolean, isWork: Boolean, address: NgpAddress?, eventName: String?, destination: String?, departure: String?)
        fun openSaveFavourite(address: NgpFavorite?, isHome: Boolean, isWork: Boolean)
    }

    interface CheckoutOutstandingFee {
        fun toHistory()
        fun close()
        fun toJobDetails(jobNo: String?)
        /**
         * Each route shapes openManagePayment differently. Here the payment type comes first and
         * the Boolean last, so a call moved between routes must be rechecked.
         */
        fun openManagePayment(choosePaymentType: ChoosePaymentType, currentlySelectedPaymentEntity: PaymentDomain?, shouldEnableCreditCardOnlyForOFPayment: Boolean)
    }

    /**
     * Mixes moves with three argument-free Boolean queries, which a caller can check before
     * choosing between navigateBackToPickUp and navigateToBooking.
     */
    interface ConfirmPickUp {
        /**
         * asBack and shouldClearBackstack are adjacent Booleans, so passing them swapped compiles.
         */
        fun navigateBackToPickUp(key: PickUpDropOffArgs, asBack: Boolean, shouldClearBackstack: Boolean)
        fun isOnFeedbackSearchAddress(): Boolean
        fun navigateToBooking(key: BookingArgs, shouldClearBackstack: Boolean, isAirportRide: Boolean)
        fun isOnFeedback(): Boolean
        fun openAddressSearch(isDestination: Boolean, selectedAddress: NgpAddress?)
        /**
         * Same signature as Booking.isOnPickupDropOffFragment, so one class implementing both
         * routes answers both with one method.
         */
        fun isOnPickupDropOffFragment(): Boolean
    }

    interface AirportRide {
        fun openPickUpDropOff(key: PickUpDropOffArgs)
        /**
         * Both addresses are non-null here, unlike the confirm-booking calls on SaveFavourite and
         * SearchLocation, so callers must resolve them first.
         */
        fun openConfirmBooking(selectedPickupAddress: NgpAddress, selectedFirstDestinationAddress: NgpAddress)
    }

    interface PickUpDropOff {
        fun openBooking(bookingData: BookingArgs)
        fun close()
        fun openConfirmBooking(args: ConfirmBookingArgs)
        /**
         * journey may be null, as in ManageFavorite.openJourney.
         */
        fun openAddEditJourney(journey: Journey?)
        /**
         * Both parameters may be null.
         */
        fun openManageFavorites(sourceScreen: String?, data: SelectAddressFromManageFavouriteKey?)
        fun openSaveFavourite(address: NgpFavorite)
    }

    interface TripDetails {
        fun navigateToRateDriver(ratingDetails: NgpRatingDetails)
        fun navigateToFeedbackSearchAddress()
        fun navigateToFeedback(jobNo: String?)
        fun navigateToWebView(url: String, titleService: String)
        fun navigateToBooking(key: BookingArgs)
        /**
         * Takes raw Int ids rather than the OutstandingFeeCheckoutArgs used elsewhere; the type
         * also allows an empty list.
         */
        fun navigateToOutstandingFeeCheckout(outstandingFeeIDs: List<Int>)
        fun navigateToVerifyEmail()
    }

    interface OptIn {
        fun openInsuranceSummary(key: InsuranceSummaryArgs)
    }

    interface InsuranceSummary {
        fun openInsuranceInfo()
        /**
         * singpassDetail may be null, as in RegisterOptIn.openRegisterOptInWithSingPass.
         */
        fun openSingPassInsurance(singpassDetail: SingPassDetail?)
        fun openInsuranceSummary()
        fun openOptInSuccess()
        fun pop()
    }

    interface RideDetail {
        fun openWebPage(url: String, titleService: String)
    }

    interface RegisterOptIn {
        fun openRegisterOptIn()
        fun openRegisterOptInWithSingPass(fromComfortProtectLanding: Boolean, singPassDetail: SingPassDetail?)
    }

    interface PostFeedback {
        fun close()
    }

    interface AdvanceBookingDetail {
        fun openBookingList()
        fun openJobDetail(jobNo: String?)
        fun openChangePayment(args: ActiveBookingChangePaymentArgs)
        fun openOutstandingFeeCheckout(key: OutstandingFeeCheckoutArgs)
        fun openCancellationReason(key: CancellationReasonArgs)
        fun openActiveBooking(args: ActiveBookingArgs)
        fun goToHome()
        /**
         * Takes no arguments, unlike the openPromoCodes on Booking and ActiveBookingChangePayment.
         */
        fun openPromoCodes()
    }

    interface StreetHail {
        fun navigateToPromoCodes(paymentDomain: PaymentDomain, chosenPromo: NgpPromoCode?)
        fun navigateToWebView(url: String, titleService: String)
        fun navigateToCameraPermission()
        fun navigateToPairing(key: PairingArgs)
        fun navigateToManagePayment(shouldShowBusinessTabAsDefault: Boolean, currentlySelectedPaymentEntity: PaymentDomain?)
        fun navigateToFeedbackSearchAddress()
    }

    interface AddJourney {
        /**
         * The address may be null; searchLocationType and title describe the search screen being
         * opened.
         */
        fun openSearchLocation(address: NgpAddress?, searchLocationType: SearchLocationType, title: String)
    }

    interface StreetHailCameraPermission {
        fun navigateToStreetHail()
    }

    interface ComfortProtect {
        fun openComfortProtectInfo()
        fun openWebPage(url: String, titleService: String)
        fun openComfortProtectSettings()
        fun openComfortProtectHelp()
        fun openVerifyInfo()
    }

    /**
     * Besides moves, this holds two prompt-panel calls that need the host Fragment, and one
     * Boolean query.
     */
    interface Booking {
        fun openRideDetails(fare: NgpFares, isAtAirportTerminal: Boolean, groupInfo: String, groupIcon: String)
        fun openWebPage(url: String, titleService: String)
        fun openManagePayment(shouldShowBusinessTabAsDefault: Boolean, currentlySelectedPaymentEntity: PaymentDomain?, rootSourceType: ManagePaymentRootSourceType)
        fun openSearching(key: SearchingArgs)
        fun goBack()
        fun isOnPickupDropOffFragment(): Boolean
        fun openBookingByRef(refId: String)
        /**
         * Takes the host Fragment, a key, the CTA label and three () -> Unit callbacks. A caller
         * must supply all three even if it ignores some.
         */
        fun showPromptPanel(fragment: Fragment, key: String, ctaLabel: String, onCtaClicked: () -> Unit, onClose: () -> Unit, onSwipeDown: () -> Unit)
        /**
         * Matches showPromptPanel without ctaLabel; the signature still requires onCtaClicked.
         */
        fun showPromptPanelWithoutCta(fragment: Fragment, key: String, onCtaClicked: () -> Unit, onClose: () -> Unit, onSwipeDown: () -> Unit)
        fun returnToPickUpDropOff(key: PickUpDropOffArgs, shouldPopupInclusive: Boolean)
        /**
         * Eight parameters, five of them String or String?; advPickuptime and the three address
         * refs may be null. The refs keep the pickup, intermediate, destination order of
         * ActiveBookingChangePayment.openPromoCodes.
         */
        fun openPromoCodes(jobType: String, advPickuptime: String?, paymentDomain: PaymentDomain, chosenPromo: NgpPromoCode?, fareType: String, pickUpAddrRef: String?, intermediateAddrRef: String?, destAddrRef: String?)
    }

    interface TipFeedbackSuccess {
        fun navigateToFeedbackSearchAddress()
        fun navigateToReferenceDetail(refId: String)
    }

    interface Splash {
        /**
         * to is the same kind of bare Int as in VerifyInfo.navigateToVerifyEmail.
         */
        fun openVerifyEmail(resendOtpRequired: Boolean, to: Int)
        fun goBack()
        fun openLandingClearingStack()
        fun finishSplash()
        fun toSavedProfile()
        fun toLogin()
        fun toMaintenance()
    }

    interface Home {
        fun openHome()
        /**
         * Needs both a LoginKey and a VerifyOtpKey in one call, so the caller must build both keys
         * up front.
         */
        fun openLoginAndOtp(loginKey: LoginKey, verifyOtpKey: VerifyOtpKey)
        fun toNotificationDisclose()
    }

    interface OnboardingPermission {
        fun finishOnboarding()
    }

    interface CompleteProfileEmail {
        fun openOnboardingPermission()
        fun navigateBackOrLanding()
        fun openFeedbackSearchAddress()
        /**
         * A Long id is followed by four Strings in a fixed order, so a swapped string still
         * compiles.
         */
        fun openVerifyEmailReclaim(restoreUserId: Long, salutation: String, name: String, email: String, birthDate: String)
    }

    interface EnvPicker {
        fun openEnvironmentPicker()
        fun goBack()
    }

    interface EditMobile {
        fun openSelectCountry(key: SelectCountryKey)
        fun openVerifyOtp(key: VerifyOtpKey)
    }

    interface NotificationDetailRoute {
        fun openVerifyEmail(resendOtpRequired: Boolean, actionUrl: String)
        /**
         * jobNo may be null here, as in TripDetails.navigateToFeedback,
         * CheckoutOutstandingFee.toJobDetails and AdvanceBookingDetail.openJobDetail.
         */
        fun openNotificationDetail(jobNo: String?)
    }

    interface VerifyOTPRoute {
        fun openHome()
        fun openCompleteProfile()
        fun openLogin(key: LoginKey)
        fun openFeedbackSearchAddress()
        fun backToEditProfile()
    }

    interface EditProfile {
        fun openEditProfile()
        fun openEditProfileDetails()
        fun openEditEmail()
        fun openVerifyEmail(resendOtpRequired: Boolean)
        fun openEditMobile()
        fun openEditName()
    }

    interface LoginRoute {
        fun openSelectCountry(key: SelectCountryKey)
        fun openVerifyOtp(key: VerifyOtpKey)
    }

    /**
     * The largest route, with eighteen moves and no queries.
     */
    interface ShopFrontRoute {
        fun openSetupPin()
        fun openCompleteProfile()
        fun openConfirmBooking(key: ConfirmBookingArgs)
        fun openAirportRide(airportRideFlowEnabled: Boolean)
        fun openSearching(key: SearchingArgs)
        fun openOutstandingFeeCheckout(args: OutstandingFeeCheckoutArgs)
        fun openActiveBooking(key: ActiveBookingArgs)
        /**
         * Takes title before url, the reverse of the openWebPage(url, titleService) calls on other
         * routes. Both are Strings, so a swap compiles.
         */
        fun openWebView(title: String, url: String)
        fun openVerifyEmail(args: VerifyEmailArgs)
        fun openAccount()
        fun openWhatsNew(whatsNew: WhatsNew)
        fun openServiceGroup(serviceGroupContainerKey: String)
        fun openManageFavorites()
        fun openPromoCodes()
        fun openManagePin()
        fun openPaymentMethods(shouldShowButton: Boolean)
        fun openPickUpDropOff(key: PickUpDropOffArgs)
        fun openMaintenance(shouldShowButton: Boolean)
    }

    interface ScannerRoute {
        fun openScannerGuideline(key: ScannerGuidelineKey)
    }

    interface NotificationRoute {
        /**
         * Only notificationId is required; the other four may be null.
         */
        fun openNotification(notificationId: String, title: String?, subtitle: String?, imageUrl: String?, url: String?)
    }

    interface FeedbackRoute {
        fun openConfirmBooking(key: ConfirmBookingArgs)
        fun openPostFeedback(checkInAppRating: Boolean, feature: Feature)
        fun openFeedbackSearchAddress(key: FeedbackSearchAddressArgs)
    }

    interface CreatePin {
        fun openSetupPinFailure()
    }

    interface AccountRoute {
        fun openAccount()
    }

    interface VerifyEmailOTP {
        fun openVerifyEmailFailure()
        fun returnToCompleteProfile()
        /**
         * feedbackType is a bare Int, the same shape as VerifyPin.openFeedback.
         */
        fun openFeedback(feedbackType: Int)
        fun openFeedbackSearchAddress()
        fun openTrustDevicePin()
        fun backToEditProfile()
        fun openEditEmail(mode: VerifyEmailOtpMode)
        fun openResetPin(otpSessionToken: String)
        /**
         * Five consecutive Strings, so the order rests on the caller alone.
         */
        fun openRestoreAccountFail(salutation: String, name: String, countryCode: String, mobileNumber: String, email: String)
    }

    interface AccountSafety {
        fun openCreatePin()
        fun openChangePin()
        fun openTrustDevicePin()
        fun openTrustDeviceEmailOtp()
        fun openVerifyEmailOtp()
        fun openEditEmail()
    }

    interface Failure {
        fun openShopfront()
    }

    interface LandingRoute {
        fun openAccountSettings()
        fun openLogin(key: LoginKey)
        fun openManagePayment()
    }

    interface VerifyPin {
        fun openTrustDeviceEmailOtp()
        fun returnToCompleteProfile()
        fun openFeedback(feedbackType: Int)
        fun openChangePin(currentPin: String)
        fun openForgetPinEmailOtp()
    }

    interface ActivityRoute {
        fun toSearching(key: SearchingArgs)
        fun toActiveBooking(key: ActiveBookingArgs)
        fun toAdvanceTripDetails(refID: String)
        /**
         * month and year are Strings, not numbers, and bookingDt may be null.
         */
        fun toChooseProfile(refID: String, month: String, year: String, bookingDt: String?)
        /**
         * Also takes title before url, like ShopFrontRoute.openWebView.
         */
        fun toWebView(title: String, url: String)
        fun toRateDriver(detail: NgpRatingDetails)
        fun toOutstandingFeeCheckout(key: OutstandingFeeCheckoutArgs)
        fun toRepeatBooking(key: BookingArgs)
    }

    interface EditEmail {
        /**
         * from is the bare Int here, where VerifyInfo and Splash pass one named to; mode also
         * picks a VerifyEmailOtpMode.
         */
        fun openVerifyEmail(resendOtpRequired: Boolean, newEmail: String, from: Int, mode: VerifyEmailOtpMode)
    }

    /**
     * Same two signatures as RegisterCardOnFile, so one class can implement both routes with the
     * same two methods.
     */
    interface RegisterCabCharge {
        fun openBooking(key: BookingArgs)
        fun openStreetHail(key: StreetHailArgs)
    }

    interface RegisterCardOnFile {
        fun openBooking(key: BookingArgs)
        fun openStreetHail(key: StreetHailArgs)
    }
}
