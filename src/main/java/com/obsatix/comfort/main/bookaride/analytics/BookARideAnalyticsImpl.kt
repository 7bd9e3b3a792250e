/*
 * Logs the incoming launch event, then fills a parameter map from the helper with platform and
 * device fields and sends it to the tracker as a legacy event under a fixed name. The passed event
 * is only logged; none of its fields go into the payload.
 */
package com.obsatix.comfort.main.bookaride.analytics

import android.os.Build
import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.analytics.taxi.GoogleBookARideAppLaunchEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

/**
 * Emits the "App Launched - googlemap" event with an Android-specific device-info payload.
 */
class BookARideAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val analyticsHelper: AnalyticsHelper,
) : BookARideAnalytics {

    override fun trackAppLaunch(event: GoogleBookARideAppLaunchEvent) {
        Timber.tag("EventTracker_Analytics_Taxi").d("GoogleBookARideAppLaunchEvent-$event")
        val params = analyticsHelper.createParams()
        params["profile.platform"] = "Android"
        params["deviceinfo.make"] = Build.MANUFACTURER
        params["deviceinfo.model"] = deviceModel
        params["deviceinfo.appversion"] = "8.13.0"
        params["deviceinfo.sdkversion"] = 70301
        params["deviceinfo.osversion"] = Build.VERSION.RELEASE
        params["deviceinfo.browser"] = "MobileApp"
        tracker.trackEvent(
            BaseLegacyEvent("App Launched - googlemap", params = params)
        )
    }

    /**
     * Removes every case-sensitive occurrence of the manufacturer from the model, so make "Maker"
     * and model "Maker X1" give " X1", with the leading space kept.
     */
    private val deviceModel: String
        get() = Build.MODEL.replace(Build.MANUFACTURER, "", ignoreCase = false)
}
