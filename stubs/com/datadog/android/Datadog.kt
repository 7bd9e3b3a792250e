// Stand-in for the Datadog Android SDK v1 (com.datadoghq:dd-sdk-android 1.x, not served): the calls the
// app's start makes (initialize, RUM monitor and tracer registration); nothing is collected or sent.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun initialize(
        context: Context,
        credentials: Credentials,
        configuration: Configuration,
        trackingConsent: TrackingConsent,
    ) {
        isInitialized = true
    }
}
