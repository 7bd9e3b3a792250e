package com.ralrivio.core.util

/**
 * Provider for Premium Ride session state.
 */
interface PremiumRideConfigProvider {
    /**
     * Check if executive ride info has been shown this session
     */
    fun isExecutiveRideInfoShownInSession(key: String): Boolean

    /**
     * Mark executive ride info as shown for current session
     */
    fun markExecutiveRideInfoShownInSession(key: String)
}
