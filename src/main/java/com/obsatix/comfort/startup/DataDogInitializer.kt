/*
 * Sets up Datadog monitoring at app launch through androidx App Startup: create passes the context
 * to initDataDog, which builds a configuration, initializes the SDK with granted consent, then
 * registers a global RUM monitor and tracer.
 */
package com.obsatix.comfort.startup

import android.content.Context
import com.datadog.android.core.configuration.BatchSize
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.tracking.FragmentViewTrackingStrategy
import androidx.startup.Initializer
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.tracing.AndroidTracer
import io.opentracing.util.GlobalTracer

class DataDogInitializer : Initializer<Any> {
    override fun create(context: Context) {
        initDataDog(context)
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

    /**
     * Enables logs, traces, crash reports and RUM, tracks fragments as views, flags tasks over 100
     * ms as long tasks, and keeps every RUM session since the sample rate is 100 percent.
     */
    fun initDataDog(context: Context) {
        //initialize datadog
        val configuration = Configuration.Builder(
            logsEnabled = true,
            tracesEnabled = true,
            crashReportsEnabled = true,
            rumEnabled = true,
        ).trackInteractions()
            .useViewTrackingStrategy(FragmentViewTrackingStrategy(true))
            .trackLongTasks(100L)
            .sampleRumSessions(100f)
            .setBatchSize(BatchSize.MEDIUM)
            .build()

        // Initialize the Datadog SDK.
        Datadog.initialize(
            context, Credentials(
                "<DATADOG_CLIENT_TOKEN>",
                "prod",
                "production",
                "<DATADOG_APPLICATION_ID>"
            ), configuration, TrackingConsent.GRANTED
        )
        // Built only after Datadog.initialize, and registerIfAbsent leaves an already registered
        // monitor in place.
        GlobalRum.registerIfAbsent(RumMonitor.Builder().build())
        // GlobalTracer.registerIfAbsent likewise keeps any tracer registered earlier.
        GlobalTracer.registerIfAbsent(AndroidTracer.Builder().build())
    }
}
