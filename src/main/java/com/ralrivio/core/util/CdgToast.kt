package com.ralrivio.core.util

/**
 * Unified toast durations for consistent UX across the app.
 */
object CdgToast {
    /** Short informational toasts. */
    const val SHORT_LONG: Long = 3_000L

    /** Medium-duration toasts for slightly longer messages. */
    const val MEDIUM_LONG: Long = 5_000L

    /** Long-form toasts that need more reading time. */
    const val LENGTH_LONG: Long = 7_000L
}
