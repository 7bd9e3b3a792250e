package com.ralrivio.core.base

/**
 * Constants related to the Book a Ride feature.
 */
object BookARide {
    /**
     * Product ID constants for booking.
     */
    object ProductId {
        /** Product ID for metered booking */
        const val METERED = "METERED_0"
    }
}
