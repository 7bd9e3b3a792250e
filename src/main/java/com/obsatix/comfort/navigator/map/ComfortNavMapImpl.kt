/*
 * Implements ComfortNavMap as a fixed lookup table. Each navigator object is passed in through the
 * constructor and handed back unchanged by the matching interface property. Every getter returns
 * the stored reference, so repeated reads yield the same instance, and no navigator is built or
 * swapped here. The map holds no mutable state and needs no call order: once constructed, any
 * property can be read at any time. Property names and field names do not always match, so the
 * type on each getter is the reliable link between them.
 */
package com.obsatix.comfort.navigator.map

import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator

/**
 * All constructor parameters are non-null and read-only, so the map cannot be built with a
 * navigator absent, and its contents never change after construction. Most parameters are private
 * and reached through an override getter below. confirmPickUp instead satisfies its interface
 * member directly as a constructor property. There are no default values, so adding a screen means
 * adding a parameter here, adding a matching override, and updating every place that constructs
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
    // This field has no "Navigator" suffix, unlike the other fields: it is the map's member itself
    override val confirmPickUp: ComfortNavigator.ConfirmPickUp,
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
    // Each override uses a custom getter with no backing field of its own. The body just returns
    // the private constructor field, so reading loginRoute twice gives the identical LoginRoute
    // object.
    override val loginRoute: ComfortNavigator.LoginRoute get() {
        return loginNavigator
    }

    // The interface name carries a Route suffix while the type and field do not; the PickUpDropOff
    // type is what pairs them.
    override val pickUpDropOffRoute: ComfortNavigator.PickUpDropOff get() {
        return pickUpDropOffNavigator
    }

    override val notificationRoute: ComfortNavigator.NotificationRoute get() {
        return notificationNavigator
    }

    override val envPicker: ComfortNavigator.EnvPicker get() {
        return envPickerNavigator
    }

    override val editEmail: ComfortNavigator.EditEmail get() {
        return editEmailNavigator
    }

    override val completeProfileEmail: ComfortNavigator.CompleteProfileEmail get() {
        return completeProfileEmailNavigator
    }

    override val optIn: ComfortNavigator.OptIn get() {
        return optInNavigator
    }

    override val manageFavorite: ComfortNavigator.ManageFavorite get() {
        return manageFavoriteNavigator
    }

    override val comfortProtect: ComfortNavigator.ComfortProtect get() {
        return comfortProtectNavigator
    }

    // No null check or fallback is needed here or in the other getters, because every constructor
    // parameter has a non-null type.
    override val home: ComfortNavigator.Home get() {
        return homeNavigator
    }

    override val activityRoute: ComfortNavigator.ActivityRoute get() {
        return activityNavigator
    }

    override val onboardingPermission: ComfortNavigator.OnboardingPermission get() {
        return onboardingPermissionNavigator
    }

    override val shopFrontRoute: ComfortNavigator.ShopFrontRoute get() {
        return shopFrontNavigator
    }

    override val postFeedback: ComfortNavigator.PostFeedback get() {
        return postFeedbackNavigator
    }

    // The property uses the Favourite spelling, matching the SaveFavourite type, while the field
    // is spelled saveFavoriteNavigator, so a search for one spelling will miss the other.
    override val saveFavourite: ComfortNavigator.SaveFavourite get() {
        return saveFavoriteNavigator
    }

    override val moreOptions: ComfortNavigator.MoreOptions get() {
        return moreOptionsNavigator
    }

    // Capitalisation differs here: the property is verifyOtpRoute, while the type and field use
    // OTP.
    override val verifyOtpRoute: ComfortNavigator.VerifyOTPRoute get() {
        return verifyOTPNavigator
    }

    override val registerOptIn: ComfortNavigator.RegisterOptIn get() {
        return registerOptInNavigator
    }

    override val booking: ComfortNavigator.Booking get() {
        return bookingNavigator
    }

    override val insuranceSummary: ComfortNavigator.InsuranceSummary get() {
        return insuranceSummaryNavigator
    }

    override val editProfile: ComfortNavigator.EditProfile get() {
        return editProfileNavigator
    }

    override val promo: ComfortNavigator.Promo get() {
        return promoNavigator
    }

    override val tipFeedbackSuccess: ComfortNavigator.TipFeedbackSuccess get() {
        return tipFeedbackSuccessNavigator
    }

    override val landingRoute: ComfortNavigator.LandingRoute get() {
        return landingNavigator
    }

    override val accountRoute: ComfortNavigator.AccountRoute get() {
        return accountNavigator
    }

    // The property is advanceBookingDetail, but the field drops the Detail part; the
    // AdvanceBookingDetail type ties the two together.
    override val advanceBookingDetail: ComfortNavigator.AdvanceBookingDetail get() {
        return advanceBookingNavigator
    }

    override val editMobile: ComfortNavigator.EditMobile get() {
        return editMobileNavigator
    }

    override val airportRide: ComfortNavigator.AirportRide get() {
        return airportRideNavigator
    }

    override val searching: ComfortNavigator.Searching get() {
        return searchingNavigator
    }

    override val scannerRoute: ComfortNavigator.ScannerRoute get() {
        return scannerNavigator
    }

    override val optInSuccess: ComfortNavigator.OptInSuccess get() {
        return optInSuccessNavigator
    }

    override val addJourney: ComfortNavigator.AddJourney get() {
        return addJourneyNavigator
    }

    override val streetHailCameraPermission: ComfortNavigator.StreetHailCameraPermission get() {
        return streetHailCameraPermissionNavigator
    }

    override val splash: ComfortNavigator.Splash get() {
        return splashNavigator
    }

    override val notificationDetailRoute: ComfortNavigator.NotificationDetailRoute get() {
        return notificationDetailNavigator
    }

    override val pairing: ComfortNavigator.Pairing get() {
        return pairingNavigator
    }

    override val feedbackRoute: ComfortNavigator.FeedbackRoute get() {
        return feedbackNavigator
    }

    // searchLocation is served by the field named addFavoriteNavigator. Its declared type is
    // SearchLocation, so this getter returns that SearchLocation instance whatever the field's
    // name suggests.
    override val searchLocation: ComfortNavigator.SearchLocation get() {
        return addFavoriteNavigator
    }
}
