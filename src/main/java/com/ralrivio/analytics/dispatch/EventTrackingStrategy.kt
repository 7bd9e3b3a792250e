package com.ralrivio.analytics.dispatch

/**
 * Controls how a tracked event is broadcast across all 4 analytics platforms.
 *
 * Strategy is stored as a strategy key string:
 *   "legacyOnly"   → [LEGACY_ONLY]    (fire via old path only)
 *   "modernOnly"   → [MODERN_ONLY]    (fire via new path only)
 *   "dualTracking" → [DUAL_TRACKING]  (fire via both old and new paths)
 */
enum class EventTrackingStrategy {
    /** Fire via old path only. */
    LEGACY_ONLY,
    /** Fire via new path only. */
    MODERN_ONLY,
    /** Fire via both old and new paths. */
    DUAL_TRACKING;

    /**
     * The keys are matched exactly and are case-sensitive. Changing one means configs that still
     * use the old string are no longer recognised.
     */
    companion object {
        /** Strategy used when none can be resolved. */
        val DEFAULT: EventTrackingStrategy = MODERN_ONLY

        /** Serialized strategy keys. */
        const val VALUE_DUAL_TRACKING = "dualTracking"
        const val VALUE_MODERN_ONLY   = "modernOnly"
        const val VALUE_LEGACY_ONLY   = "legacyOnly"
    }
}
