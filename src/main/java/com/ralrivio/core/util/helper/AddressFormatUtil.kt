package com.ralrivio.core.util.helper

/**
 * Utility for formatting pickup/destination addresses for display.
 */
object AddressFormatUtil {
    private const val JOB_TYPE_STREET = "STREET"

    /**
     * Returns display string for pickup/destination. For STREET jobType, returns "Street-Hail".
     * Otherwise returns address or fallback.
     */
    fun formatDisplayAddress(jobType: String?, address: String?, fallback: String = ""): String {
        // STREET jobs always show Street-Hail, even when an address is present; otherwise a null
        // address falls back.
        if (jobType == JOB_TYPE_STREET) return "Street-Hail"
        return address ?: fallback
    }
}
