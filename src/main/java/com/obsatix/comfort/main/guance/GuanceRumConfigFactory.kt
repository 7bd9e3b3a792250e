package com.obsatix.comfort.main.guance

import com.ralrivio.core.BuildConfig
import com.ralrivio.core.extensions.equalsIgnoreCase
import com.ft.sdk.DeviceMetricsMonitorType
import com.ft.sdk.ErrorMonitorType
import com.ft.sdk.FTRUMConfig

/**
 * Factory for the Guance RUM (Real User Monitoring) [FTRUMConfig].
 */
object GuanceRumConfigFactory {

    // Matches the nearest-address and nearby-vehicle resource URLs for the resource URL handler.
    private fun shouldTraceResource(url: String): Boolean =
        Regex("address/v.+/nearest").containsMatchIn(url) || url.contains("p2p/nearby-vehicle")

    /**
     * Builds the [FTRUMConfig] used by [GuanceSdkBootstrapper.start]. The RUM app id is
     * picked by build flavor.
     */
    fun createRumConfig(): FTRUMConfig {
        // Any flavor other than uat, compared case-insensitively, gets the non-UAT app id.
        val rumAppId = if (BuildConfig.FLAVOR.equalsIgnoreCase("uat")) {
            "YOUR_UAT_RUM_APP_ID"
        } else {
            "YOUR_RUM_APP_ID"
        }
        // A sampling rate of 1f keeps every session. View and web-view tracing are off, and
        // resources are traced only for URLs accepted by shouldTraceResource, such as
        // "/address/v2/nearest".
        return FTRUMConfig()
            .setRumAppId(rumAppId)
            .setEnableTraceUserAction(true)
            .setEnableTraceUserView(false)
            .setEnableTraceWebView(false)
            .setEnableTraceUserResource(true)
            .setSamplingRate(1f)
            .setExtraMonitorTypeWithError(ErrorMonitorType.ALL.value)
            .setDeviceMetricsMonitorType(DeviceMetricsMonitorType.ALL.value)
            .setEnableTrackAppUIBlock(true)
            .setEnableTrackAppCrash(true)
            .setEnableTrackAppANR(true)
            .setResourceUrlHandler { shouldTraceResource(it) }
    }
}
