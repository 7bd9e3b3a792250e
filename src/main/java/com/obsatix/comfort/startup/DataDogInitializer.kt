package com.obsatix.comfort.startup

import android.content.Context
import com.datadog.android.core.configuration.BatchSize
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.tracking.FragmentViewTrackingStrategy
import unnamed.AppTracer
import unnamed.GlobalMonitorRegistry
import unnamed.MonitoringSdk
import unnamed.SdkCredentials
import unnamed.StartupInitializer
import unnamed.TracerRegistry
import unnamed.UserMonitor

class DataDogInitializer : StartupInitializer<Any> {
    override fun create(context: Context) {
        initDataDog(context)
    }

    /**
     * No dependencies, so this does not wait for dependency injection to start.
     */
    override fun dependencies(): MutableList<Class<out StartupInitializer<*>>> = mutableListOf()

    /**
     * Consent is passed as granted, so collected data is sent without waiting for a user choice.
     * Fragment tracking with true adds fragment arguments to view attributes.
     */
    fun initDataDog(context: Context) {
        //initialize datadog
        val configuration = Configuration.Builder(
            logsEnabled = true,
            tracesEnabled = true,
            crashReportsEnabled = true,
            rumEnabled = true,
        ).h()
            .j(FragmentViewTrackingStrategy(true))
            .i(100L)
            .e(100f)
            .f(BatchSize.MEDIUM)
            .d()

        // Initialize the Datadog SDK.
        MonitoringSdk.initialize(
            context, SdkCredentials(
                "<DATADOG_CLIENT_TOKEN>",
                "prod",
                "production",
                "<DATADOG_APPLICATION_ID>"
            ), configuration, TrackingConsent.GRANTED
        )
        // The monitor and tracer are registered only after the SDK is initialized.
        GlobalMonitorRegistry.register(UserMonitor.Builder().build())
        TracerRegistry.register(AppTracer.Builder().build())
    }
}
