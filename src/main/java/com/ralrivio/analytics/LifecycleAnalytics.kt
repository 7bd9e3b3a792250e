package com.ralrivio.analytics

/**
 * The lifecycle type is a raw Int with no allowed values defined here.
 */
interface LifecycleAnalytics {
    /**
     * Tracks a lifecycle transition for the analytics session.
     *
     * @param type The lifecycle state to track.
     */
    fun trackLifecycle(type: Int)
}
