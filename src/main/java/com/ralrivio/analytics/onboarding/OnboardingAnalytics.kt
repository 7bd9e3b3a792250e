/*
 * Declares the onboarding analytics events a caller can record, one method per event. The events
 * run from the landing screen through mobile entry, OTP, registration and permissions to the
 * shopfront, and there are also what's-new and app-launch events. No method returns anything to
 * the caller. The parameters are the identifying values each event should carry, and they grow as
 * the flow goes on: none for the landing screens, mobile and country code for the OTP steps, and a
 * user id as well from registration onward.
 */
package com.ralrivio.analytics.onboarding

interface OnboardingAnalytics {
    fun trackViewLanding()
    fun trackLandingLoginClick()
    fun trackLandingScanQrClick()
    fun trackViewWelcomeEnterMobile()
    /**
     * mobile and countryCode are separate strings, and OnboardingAnalyticsImpl sends them as two
     * separate properties without joining or checking them.
     */
    fun trackWelcomeOtpWhatsappClick(mobile: String, countryCode: String)
    fun trackWelcomeOtpSmsClick(mobile: String, countryCode: String)
    fun trackIncorrectOrExpiredOtp(mobile: String, countryCode: String)
    fun trackOtpView(mobile: String, countryCode: String)
    fun trackOtpInput(mobile: String, countryCode: String)
    fun trackOtpVerified(mobile: String, countryCode: String)
    fun trackOtpResendClick(mobile: String, countryCode: String)
    fun trackOtpSwitchWhatsapp(mobile: String, countryCode: String)
    fun trackOtpSwitchSms(mobile: String, countryCode: String)
    fun trackOtpResend(mobile: String, countryCode: String)
    /**
     * From registration onward every method also takes userId, which the implementation adds as
     * its own property next to mobile and country code.
     */
    fun trackRegistrationView(userId: String, mobile: String, countryCode: String)
    fun trackRegistrationNameInput(userId: String, mobile: String, countryCode: String)
    fun trackRegistrationDobInput(userId: String, mobile: String, countryCode: String)
    fun trackRegistrationEmailInput(userId: String, mobile: String, countryCode: String)
    fun trackRegistrationNextClick(userId: String, mobile: String, countryCode: String)
    fun trackRegistrationEmailError(userId: String, mobile: String, countryCode: String, errorMessage: String)
    fun trackRegistrationSuccess(userId: String, mobile: String, countryCode: String)
    fun trackRegistrationUnsuccessful(userId: String, mobile: String, countryCode: String)
    fun trackPermissionView(userId: String, mobile: String, countryCode: String)
    fun trackLocationPermissionSelected(userId: String, mobile: String, countryCode: String, permissionStatus: String)
    fun trackNotificationPermissionSelected(userId: String, mobile: String, countryCode: String, permissionStatus: String)
    fun trackPermissionsContinueSelected(userId: String, mobile: String, countryCode: String)
    fun trackShopfrontView(userId: String, mobile: String, countryCode: String)
    fun trackWhatsNewViewed()
    /**
     * source is the only event-specific value here; the implementation forwards it unchanged.
     */
    fun trackAppLaunched(source: String)
}
