package com.ralrivio.analytics.fastermatchingconsent

/**
 * No method takes arguments, so these events carry no caller data.
 */
interface FasterMatchingConsentAnalytics {

    /** Rider taps "Enable Faster Matching". */
    fun trackEnableFasterMatchingClicked()

    /** The limo upgrade screen is shown to the rider. */
    fun trackLimoUpgradeViewed()

    /** Rider keeps the standard booking. */
    fun trackKeepStandardBookingClicked()
}
