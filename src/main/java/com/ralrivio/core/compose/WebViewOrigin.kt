package com.ralrivio.core.compose

import android.net.Uri

/**
 * Host-comparison helper for the off-origin navigation guard.
 */
object WebViewOrigin {
    /**
     * @return true if [current]'s host differs from [original]'s host (after stripping
     *   any leading "www."). Missing/blank/malformed inputs return false.
     */
    fun isOffOrigin(
        original: String?,
        current: String?,
    ): Boolean {
        // A missing or unparsable host on either side counts as same origin.
        val baseHost = normalizedHost(original) ?: return false
        val urlHost = normalizedHost(current) ?: return false
        return baseHost != urlHost
    }

    fun normalizedHost(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val host =
            try {
                // Any parse exception is treated as no host.
                Uri.parse(url).host
            } catch (_: Exception) {
                null
            } ?: return null
        if (host.isEmpty()) return null
        val lower = host.lowercase()
        val stripped = if (lower.startsWith("www.")) lower.removePrefix("www.") else lower
        return stripped.ifEmpty { null }
    }
}
