// Stand-in for the Datadog Android SDK v1 RUM monitor registry (dd-sdk-android 1.x, not served).
package com.datadog.android.rum

interface RumMonitor {
    class Builder {
        fun build(): RumMonitor = object : RumMonitor {}
    }
}

object GlobalRum {
    @Volatile
    private var monitor: RumMonitor? = null

    @JvmStatic
    fun registerIfAbsent(monitor: RumMonitor): Boolean = synchronized(this) {
        if (this.monitor != null) false else { this.monitor = monitor; true }
    }

    @JvmStatic
    fun get(): RumMonitor? = monitor
}
