package com.obsatix.comfort.navigator.map

import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator

/**
 * Implements ComfortNavMap by holding one navigator per route and handing it back on request.
 * Every parameter type is non-null, so no getter here can return null. The map does not create,
 * wrap or cache anything; it keeps exactly the instances given to the constructor. Adding a route
 * means adding a constructor parameter and a matching override here, and updating whatever builds
 * this class.
 */
class ComfortNavMapImpl(
    private val completeProfileEmailNavigator: ComfortNavigator.CompleteProfileEmail,
    private val editEmailNavigator: ComfortNavigator.EditEmail,
    private val editMobileNavigator: ComfortNavigator.EditMobile,
    private val editProfileNavigator: ComfortNavigator.EditProfile,
    private val envPickerNavigator: ComfortNavigator.EnvPicker,
    private val feedbackNavigator: ComfortNavigator.FeedbackRoute,
    private val landingNavigator: ComfortNavigator.LandingRoute,
    private val loginNavigator: ComfortNavigator.LoginRoute,
    private val notificationNavigator: ComfortNavigator.NotificationRoute,
    private val notificationDetailNavigator: ComfortNavigator.NotificationDetailRoute,
    private val verifyEmailOTPNavigator: ComfortNavigator.VerifyEmailOTP,
    private val verifyOTPNavigator: ComfortNavigator.VerifyOTPRoute,
    private val shopFrontNavigator: ComfortNavigator.ShopFrontRoute,
    private val activityNavigator: ComfortNavigator.ActivityRoute,
    private val accountNavigator: ComfortNavigator.AccountRoute,
    private val scannerNavigator: ComfortNavigator.ScannerRoute,
    private val pickUpDropOffNavigator: ComfortNavigator.PickUpDropOff,
    private val bookingNavigator: ComfortNavigator.Booking,
    private val confirmPickUp: ComfortNavigator.ConfirmPickUp,
    private val promoNavigator: ComfortNavigator.Promo,
    private val rateDriverNavigator: ComfortNavigator.RateDriver,
    private val tipFeedbackSuccessNavigator: ComfortNavigator.TipFeedbackSuccess,
    private val searchingNavigator: ComfortNavigator.Searching,
    private val activeBookingNavigator: ComfortNavigator.ActiveBooking,
    private val optInNavigator: ComfortNavigator.OptIn,
    private val manageFavoriteNavigator: ComfortNavigator.ManageFavorite,
    private val streetHailNavigator: ComfortNavigator.StreetHail,
    private val pairingNavigator: ComfortNavigator.Pairing,
    private val streetHailCameraPermissionNavigator: ComfortNavigator.StreetHailCameraPermission,
    private val addFavoriteNavigator: ComfortNavigator.SearchLocation,
    private val advanceBookingNavigator: ComfortNavigator.AdvanceBookingDetail,
    private val saveFavoriteNavigator: ComfortNavigator.SaveFavourite,
    private val comfortProtectNavigator: ComfortNavigator.ComfortProtect,
    private val registerOptInNavigator: ComfortNavigator.RegisterOptIn,
    private val tripDetailsNavigator: ComfortNavigator.TripDetails,
    private val rideDetailsNavigator: ComfortNavigator.RideDetail,
    private val moreOptionsNavigator: ComfortNavigator.MoreOptions,
    private val insuranceSummaryNavigator: ComfortNavigator.InsuranceSummary,
    private val optInSuccessNavigator: ComfortNavigator.OptInSuccess,
    private val activeBookingChangePaymentNavigator: ComfortNavigator.ActiveBookingChangePayment,
    private val verifyInfoNavigator: ComfortNavigator.VerifyInfo,
    private val checkoutOutstandingFeeNavigator: ComfortNavigator.CheckoutOutstandingFee,
    private val promoRedemptionNavigator: ComfortNavigator.PromoRedemption,
    private val airportRideNavigator: ComfortNavigator.AirportRide,
    private val addJourneyNavigator: ComfortNavigator.AddJourney,
    private val homeNavigator: ComfortNavigator.Home,
    private val splashNavigator: ComfortNavigator.Splash,
    private val postFeedbackNavigator: ComfortNavigator.PostFeedback,
    private val onboardingPermissionNavigator: ComfortNavigator.OnboardingPermission,
    private val managePaymentNavigator: ComfortNavigator.ManagePayment,
    private val registerCabChargeNavigator: ComfortNavigator.RegisterCabCharge,
    private val registerCardOnFileNavigator: ComfortNavigator.RegisterCardOnFile,
): ComfortNavMap {
    // Each getter returns the stored constructor argument unchanged, so repeated calls return the
    // same object rather than a new navigator.
    override fun getLoginRoute(): ComfortNavigator.LoginRoute {
        return loginNavigator
    }

    override fun getPickUpDropOffRoute(): ComfortNavigator.PickUpDropOff {
        return pickUpDropOffNavigator
    }

    override fun getNotificationRoute(): ComfortNavigator.NotificationRoute {
        return notificationNavigator
    }

    override fun getEnvPicker(): ComfortNavigator.EnvPicker {
        return envPickerNavigator
    }

    override fun getEditEmail(): ComfortNavigator.EditEmail {
        return editEmailNavigator
    }

    override fun getCompleteProfileEmail(): ComfortNavigator.CompleteProfileEmail {
        return completeProfileEmailNavigator
    }

    override fun getOptIn(): ComfortNavigator.OptIn {
        return optInNavigator
    }

    override fun getManageFavorite(): ComfortNavigator.ManageFavorite {
        return manageFavoriteNavigator
    }

    override fun getComfortProtect(): ComfortNavigator.ComfortProtect {
        return comfortProtectNavigator
    }

    override fun getHome(): ComfortNavigator.Home {
        return homeNavigator
    }

    override fun getActivityRoute(): ComfortNavigator.ActivityRoute {
        return activityNavigator
    }

    override fun getOnboardingPermission(): ComfortNavigator.OnboardingPermission {
        return onboardingPermissionNavigator
    }

    override fun getShopFrontRoute(): ComfortNavigator.ShopFrontRoute {
        return shopFrontNavigator
    }

    override fun getPostFeedback(): ComfortNavigator.PostFeedback {
        return postFeedbackNavigator
    }

    override fun getSaveFavourite(): ComfortNavigator.SaveFavourite {
        return saveFavoriteNavigator
    }

    override fun getMoreOptions(): ComfortNavigator.MoreOptions {
        return moreOptionsNavigator
    }

    // The method name spells "Otp" while the field and type spell "OTP", so searches for this
    // route need both spellings.
    override fun getVerifyOtpRoute(): ComfortNavigator.VerifyOTPRoute {
        return verifyOTPNavigator
    }

    override fun getRegisterOptIn(): ComfortNavigator.RegisterOptIn {
        return registerOptInNavigator
    }

    override fun getBooking(): ComfortNavigator.Booking {
        return bookingNavigator
    }

    override fun getInsuranceSummary(): ComfortNavigator.InsuranceSummary {
        return insuranceSummaryNavigator
    }

    override fun getEditProfile(): ComfortNavigator.EditProfile {
        return editProfileNavigator
    }

    override fun getPromo(): ComfortNavigator.Promo {
        return promoNavigator
    }

    override fun getTipFeedbackSuccess(): ComfortNavigator.TipFeedbackSuccess {
        return tipFeedbackSuccessNavigator
    }

    override fun getLandingRoute(): ComfortNavigator.LandingRoute {
        return landingNavigator
    }

    override fun getAccountRoute(): ComfortNavigator.AccountRoute {
        return accountNavigator
    }

    override fun getAdvanceBookingDetail(): ComfortNavigator.AdvanceBookingDetail {
        return advanceBookingNavigator
    }

    override fun getEditMobile(): ComfortNavigator.EditMobile {
        return editMobileNavigator
    }

    override fun getAirportRide(): ComfortNavigator.AirportRide {
        return airportRideNavigator
    }

    override fun getSearching(): ComfortNavigator.Searching {
        return searchingNavigator
    }

    override fun getScannerRoute(): ComfortNavigator.ScannerRoute {
        return scannerNavigator
    }

    // This field has no "Navigator" suffix, unlike the other fields, so searching for
    // "confirmPickUpNavigator" finds nothing.
    override fun getConfirmPickUp(): ComfortNavigator.ConfirmPickUp {
        return confirmPickUp
    }
    override fun getOptInSuccess(): ComfortNavigator.OptInSuccess {
        return optInSuccessNavigator
    }

    override fun getAddJourney(): ComfortNavigator.AddJourney {
        return addJourneyNavigator
    }

    override fun getStreetHailCameraPermission(): ComfortNavigator.StreetHailCameraPermission {
        return streetHailCameraPermissionNavigator
    }

    override fun getSplash(): ComfortNavigator.Splash {
        return splashNavigator
    }

    override fun getNotificationDetailRoute(): ComfortNavigator.NotificationDetailRoute {
        return notificationDetailNavigator
    }

    override fun getPairing(): ComfortNavigator.Pairing {
        return pairingNavigator
    }

    override fun getFeedbackRoute(): ComfortNavigator.FeedbackRoute {
        return feedbackNavigator
    }

    // The SearchLocation route is backed by the field named addFavoriteNavigator, not by a field
    // named after SearchLocation. Renaming or repurposing that field changes what
    // getSearchLocation returns.
    override fun getSearchLocation(): ComfortNavigator.SearchLocation {
        return addFavoriteNavigator
    }
}
