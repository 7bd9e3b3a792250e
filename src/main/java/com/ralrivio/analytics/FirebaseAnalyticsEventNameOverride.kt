package com.ralrivio.analytics

/**
 * Optional per-event override for Firebase Analytics event name.
 */
interface FirebaseAnalyticsEventNameOverride {
    /**
     * Implementing event classes supply this name to use in place of their eventName.
     */
    fun overrideEventName(): String?
}
