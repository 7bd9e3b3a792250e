package com.obsatix.comfort.main.guance

import android.content.Context
import com.ralrivio.core.BuildConfig
import com.ralrivio.core.util.ApiHost
import com.ft.sdk.CacheDiscard
import com.ft.sdk.FTLoggerConfig
import com.ft.sdk.FTSDKConfig
import com.ft.sdk.FTSdk
import com.ft.sdk.FTTraceConfig
import timber.log.Timber

/**
 * Initialises the Guance SDK (log + RUM + trace).
 */
object GuanceSdkBootstrapper {

    /**
     * Reads the previously-saved environment host name off app-private storage.
     */
    private fun getApiHost(context: Context): String {
        // A missing preference yields an empty string, which envName maps to uat1.
        return context.getSharedPreferences("COMFORT_APP_UAT", Context.MODE_PRIVATE)
            .getString("API_HOST", "")
            .orEmpty()
    }

    /**
     * Maps the current build flavor + saved environment host to the Guance env tag:
     *
     *   * PROD flavor                      → `prod`
     *   * UAT2 host                        → `uat2`
     *   * SIT host                         → `sit`
     *   * any other host                   → `uat1`
     */
    private fun envName(context: Context): String = if (BuildConfig.FLAVOR.lowercase() == "production") {
        "prod"
    } else {
        // Only non-production flavors reach this point. Hosts are matched exactly and
        // case-sensitively against the titles.
        when (getApiHost(context)) {
            ApiHost.API_2.title -> "uat2"
            ApiHost.SIT.title -> "sit"
            else -> "uat1"
        }
    }

    /**
     * Initialise the Guance SDK.
     *
     * [source] tags the caller for the log/Timber trail.
     */
    fun start(context: Context, source: String) {
        val env = envName(context)
        // The env is read once per start, so a changed saved host applies only on the next start.
        Timber.tag("FTInitilaizer").d("envName : $env (source=$source)")

        // 52428800 bytes is 50 × 1024 × 1024, a 50 MiB cache. Once it is full, the oldest data is
        // discarded first.
        val ftSdkConfig = FTSDKConfig.builder("https://rum.example")
            .enableFileDataStore()
            .enableLimitWithCacheSize(52428800L)
            .setCacheDiscard(CacheDiscard.DISCARD_OLDEST)
            .setDebug(BuildConfig.DEBUG)
            .setEnv(env)
            .enableDataIntegerCompatible()

        // Install comes first, and the RUM, log and trace configs are applied to the installed SDK
        // afterwards.
        FTSdk.install(ftSdkConfig)

        // RUM (Real User Monitoring)
        FTSdk.initRUMWithConfig(GuanceRumConfigFactory.createRumConfig())

        // Log
        val ftLoggerConfig = FTLoggerConfig()
            .setEnableLinkRumData(true)
            .setEnableCustomLog(true)
            .setSamplingRate(1f)
        // A sampling rate of 1f keeps every log record; trace below does the same.
        FTSdk.initLogWithConfig(ftLoggerConfig)

        // Trace
        val ftTraceConfig = FTTraceConfig()
            .setSamplingRate(1f)
            .setEnableAutoTrace(true)
            .setEnableLinkRUMData(true)
            .setEnableWebTrace(false)
        FTSdk.initTraceWithConfig(ftTraceConfig)
    }
}
