/*
 * Turns each onboarding analytics call into a typed event object that carries a flat string map of
 * properties, and hands that object to the injected tracker. Each method first builds the shared
 * properties with commonProperties, which reads the device id and the current location at call
 * time. It then merges in its own arguments under fixed keys from the companion object. No state
 * is kept between calls beyond the constructor values, so the methods can be called in any order.
 * The location in an event is whatever the provider holds at the moment that event is tracked.
 */
package com.ralrivio.analytics.onboarding

import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.location.LocalLocationProvider

/**
 * deviceUDID is fixed for the life of the object and goes into every event. The location provider
 * is asked again on every call, so events from one instance share a device id but can carry
 * different coordinates.
 */
internal class OnboardingAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val locationProvider: LocalLocationProvider,
    private val deviceUDID: String
) : OnboardingAnalytics {

    // Properties attached to every event: device id plus the last known location, if any.
    private fun commonProperties(): Map<String, String> {
        // The location is read once into a local so that latitude and longitude come from the same
        // value and the null check below can smart-cast it. Reading the property twice could pick
        // up two different values if the provider updates in between.
        val currentLocation = locationProvider.location.value
        // With a known location the map has three entries (device_udid, lat, long); with a null
        // location it holds only device_udid.
        return buildMap {
            put(PROPERTY_DEVICE_UDID, deviceUDID)
            // Latitude and longitude are added together or not at all, so an event never carries
            // one coordinate without the other.
            if (currentLocation != null) {
                // Coordinates are sent as their toString text, with no rounding or formatting
                // applied here.
                put(PROPERTY_LAT, currentLocation.latitude.toString())
                put(PROPERTY_LONGITUDE, currentLocation.longitude.toString())
            }
        }
    }

    /**
     * The landing and welcome screens come before a mobile number is known, so their events send
     * only the common properties.
     */
    override fun trackViewLanding() {
        tracker.trackEvent(
            EventRiderViewLanding(map = commonProperties())
        )
    }

    override fun trackLandingLoginClick() {
        tracker.trackEvent(
            EventRiderClickLandingLogin(map = commonProperties())
        )
    }

    override fun trackLandingScanQrClick() {
        tracker.trackEvent(
            EventRiderClickLandingScanQr(map = commonProperties())
        )
    }

    override fun trackViewWelcomeEnterMobile() {
        tracker.trackEvent(
            EventRiderViewWelcomeEnterMobileNumber(map = commonProperties())
        )
    }

    override fun trackWelcomeOtpWhatsappClick(mobile: String, countryCode: String) {
        // The + on maps returns a new map, and on a shared key the right side wins. These keys
        // differ from the common ones, so nothing is replaced and a located event ends up with
        // five entries: device_udid, lat, long, mobile, country_code.
        tracker.trackEvent(
            EventRiderClickWelcomeOtpGetWhatsapp(
                map = commonProperties() + mapOf(
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    /**
     * Same property set as the WhatsApp request; only the event class tells the two channels
     * apart.
     */
    override fun trackWelcomeOtpSmsClick(mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderClickWelcomeOtpGetSms(
                map = commonProperties() + mapOf(
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    /**
     * The event carries no OTP value, only the number and country code plus the common properties.
     */
    override fun trackIncorrectOrExpiredOtp(mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderEventIncorrectOrExpiredOtp(
                map = commonProperties() + mapOf(
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    /**
     * From this screen until registration, every event is the common properties plus mobile and
     * country_code.
     */
    override fun trackOtpView(mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderViewOtp(
                map = commonProperties() + mapOf(
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    override fun trackOtpInput(mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderInputOtp(
                map = commonProperties() + mapOf(
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    override fun trackOtpVerified(mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderEventOtpVerified(
                map = commonProperties() + mapOf(
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    override fun trackOtpResendClick(mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderClickOtpResend(
                map = commonProperties() + mapOf(
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    /**
     * The chosen channel is expressed by the event type, not by a property; the map is the same
     * for both switch events.
     */
    override fun trackOtpSwitchWhatsapp(mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderClickOtpSwitchWhatsapp(
                map = commonProperties() + mapOf(
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    override fun trackOtpSwitchSms(mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderClickOtpSwitchSms(
                map = commonProperties() + mapOf(
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    override fun trackOtpResend(mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderClickOtpResend(
                map = commonProperties() + mapOf(
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    /**
     * From registration onward, user_id is added too, giving up to six entries, e.g. device_udid,
     * lat, long, user_id, mobile, country_code, or four when no location is known.
     */
    override fun trackRegistrationView(userId: String, mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderViewRegistration(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    override fun trackRegistrationNameInput(userId: String, mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderInputRegistrationName(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    override fun trackRegistrationDobInput(userId: String, mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderInputRegistrationDOB(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    override fun trackRegistrationEmailInput(userId: String, mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderInputRegistrationEmail(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    override fun trackRegistrationNextClick(userId: String, mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderClickRegistrationNext(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    /**
     * errorMessage is sent verbatim under error_message. An empty string still adds the key with
     * an empty value, and the added keys are distinct, so the merge yields up to seven entries.
     */
    override fun trackRegistrationEmailError(
        userId: String,
        mobile: String,
        countryCode: String,
        errorMessage: String
    ) {
        tracker.trackEvent(
            EventRiderEventRegistrationEmailError(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                    PROPERTY_ERROR_MESSAGE to errorMessage,
                ),
            )
        )
    }

    /**
     * Success and unsuccessful carry the same properties; no failure reason is attached, unlike
     * the email error event.
     */
    override fun trackRegistrationSuccess(userId: String, mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderEventRegistrationSuccess(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    override fun trackRegistrationUnsuccessful(userId: String, mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderEventRegistrationUnsuccessful(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    override fun trackPermissionView(userId: String, mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderViewPermission(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    /**
     * permissionStatus is passed through unchanged; which status strings exist is up to the
     * callers and is not checked here.
     */
    override fun trackLocationPermissionSelected(
        userId: String,
        mobile: String,
        countryCode: String,
        permissionStatus: String
    ) {
        tracker.trackEvent(
            EventViewPermissionsSelectLocation(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                    PROPERTY_PERMISSION_STATUS to permissionStatus,
                ),
            )
        )
    }

    override fun trackNotificationPermissionSelected(
        userId: String,
        mobile: String,
        countryCode: String,
        permissionStatus: String
    ) {
        // Built the same way as the location choice, differing only in the event class, so both
        // permission answers share one property layout.
        tracker.trackEvent(
            EventViewPermissionsSelectNotification(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                    PROPERTY_PERMISSION_STATUS to permissionStatus,
                ),
            )
        )
    }

    /**
     * Same properties as the permission view, without a status, since continuing records no single
     * permission choice.
     */
    override fun trackPermissionsContinueSelected(
        userId: String,
        mobile: String,
        countryCode: String
    ) {
        tracker.trackEvent(
            EventViewPermissionsSelectContinue(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    /**
     * The shopfront view is the last step of this flow that takes user, mobile and country code;
     * the methods after it take none of them.
     */
    override fun trackShopfrontView(userId: String, mobile: String, countryCode: String) {
        tracker.trackEvent(
            EventRiderViewShopfront(
                map = commonProperties() + mapOf(
                    PROPERTY_USER_ID to userId,
                    PROPERTY_MOBILE to mobile,
                    PROPERTY_COUNTRY_CODE to countryCode,
                ),
            )
        )
    }

    /**
     * commonProperties is passed positionally as the event's map, so this event carries only
     * device id and location and no user or mobile data.
     */
    override fun trackWhatsNewViewed() {
        tracker.trackEvent(
            event = EventRiderWhatsNew(commonProperties()),
        )
    }

    /**
     * The source string is merged in as given; an empty value still produces the source key.
     */
    override fun trackAppLaunched(source: String) {
        tracker.trackEvent(
            event = EventRiderEventAppLaunched(
                map = commonProperties() + mapOf(
                    PROPERTY_SOURCE to source,
                )
            ),
        )
    }

    /**
     * These strings are the property keys the tracker receives, so renaming one changes the key in
     * every event that uses it. Keeping them distinct is what lets the map merges above add
     * entries rather than replace one another.
     */
    companion object {
        private const val PROPERTY_DEVICE_UDID = "device_udid"
        private const val PROPERTY_LAT = "lat"
        /**
         * Longitude goes out under the short key long, paired with lat, and both come only from
         * commonProperties.
         */
        private const val PROPERTY_LONGITUDE = "long"
        private const val PROPERTY_MOBILE = "mobile"
        private const val PROPERTY_COUNTRY_CODE = "country_code"
        private const val PROPERTY_USER_ID = "user_id"
        private const val PROPERTY_ERROR_MESSAGE = "error_message"
        private const val PROPERTY_PERMISSION_STATUS = "permission_status"
        private const val PROPERTY_SOURCE = "source"
    }
}
