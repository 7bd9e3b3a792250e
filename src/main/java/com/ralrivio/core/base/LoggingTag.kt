package com.ralrivio.core.base

/**
 * Changing a value changes which existing log filters match that tag.
 */
object LoggingTag {
    const val BOOKING_FLOW_TAG = "bookingFlow"
    const val BOOKING_CACHE_TAG = "booking_data_cache"
    const val AV_WEBVIEW_TAG = "AVWebViewTag"
    const val WELCOME_SG_TAG = "WelcomeSG"
    const val NAVIGATION_REFACTOR = "NavigationRefactor"
    const val CONTENTFUL_DATA_TAG = "ContentfulDataTag"
    const val UNSUPPORTED_BROWSER_TAG = "UnsupportedBrowser"
    const val GOOGLE_PAY_TAG = "GooglePayTag"
    const val ACCOUNT_SAFETY_TAG = "AccountSafetyTag"
    const val ACCOUNT_SAFETY_UI_TAG = "AccountSafetyUiTag"
    const val PAYMENTS_CLEANER_TAG = "PaymentsCleaner"
    const val ENCRYPTED_PREFS_RECOVERY_TAG = "EncryptedPrefsRecovery"

    /**
     * Logging tag for tracking Active bookings
     */
    const val ACTIVE_BOOKING_FLOW = "ActiveBookingFlow"

    /**
     * Logging tag for logging operations related to ride detail ads impressions and clicks
     */
    const val RIDE_DETAIL_ADS = "RideDetailAds"

    /**
     * Logging tag for logging cancellation process
     */
    const val CANCELLATION_TAG = "Cancellation"

    /**
     * Logging tag for logging searching process
     */
    const val SEARCHING_FLOW = "SearchingFlow"

    /**
     * Logging tag for payment debugging
     */
    const val PAYMENT_DEBUG = "PaymentDebug"

    /**
     * Logging tag for driver tipping related
     */
    const val DRIVER_TIPPING_TAG = "DriverTippingTag"
}
