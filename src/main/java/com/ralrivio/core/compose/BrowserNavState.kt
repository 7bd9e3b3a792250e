package com.ralrivio.core.compose

/**
 * Tracks the current host against the host of the first finished load; any host change
 * after it is off-origin.
 */
internal class BrowserNavState {
    var originalHost: String? = null
        private set
    var currentHost: String? = null
        private set
    private var pendingHost: String? = null

    /** Records the committed host; it becomes the current host once the load finishes. */
    fun didCommit(url: String?) {
        // A URL without a usable host leaves any earlier pending host in place rather than
        // clearing it.
        pendingHost = WebViewOrigin.normalizedHost(url) ?: return
    }

    /** Promotes the committed host to current once loading a page finishes. Falls back to the
     * finished URL when no host was committed. The first finished host becomes the origin. */
    fun didFinishLoad(url: String?) {
        // The committed host takes precedence over the finished URL. If neither yields a host, the
        // state is left untouched.
        val host = pendingHost ?: WebViewOrigin.normalizedHost(url) ?: return
        // Only the first successful finish sets the origin, and it never changes afterwards.
        if (originalHost == null) originalHost = host
        currentHost = host
        pendingHost = null
    }

    /** Drops the in-flight host so a failed load can't become the origin or current host. */
    fun didFailLoad() {
        pendingHost = null
    }

    /**
     * This is false until a load has finished. For example, origin a.com with current b.com gives
     * true.
     */
    val isOffOrigin: Boolean
        get() = originalHost != null && currentHost != null && originalHost != currentHost
}
