package com.obsatix.comfort.main

import android.os.SystemClock

/**
 * Drops a deep link delivered again right after itself (the same VIEW intent reaching DeepLinkActivity twice,
 * e.g. from a notification and from the system). A link without a URI is always delivered.
 */
internal class RepeatDeliveryGuard(private val windowMillis: Long = 1_000L) {
    private var lastLink: String? = null
    private var lastAt = 0L

    @Synchronized
    fun shouldDeliver(link: String?): Boolean {
        if (link == null) return true
        val now = SystemClock.elapsedRealtime()
        val repeated = link == lastLink && now - lastAt < windowMillis
        lastLink = link
        lastAt = now
        return !repeated
    }
}
