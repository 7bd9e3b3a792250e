/*
 * Sends splash analytics through two channels. The splash screen goes to ScreenAnalytics as a
 * screen event. The home view is sent as a named legacy event through the core tracker, using a
 * parameter map from AnalyticsHelper that is filled with device, OS, app, channel and carrier
 * details and then wrapped in a BaseLegacyEvent.
 */
package com.obsatix.comfort.splash.analytics

import android.content.Context
import android.os.Build
import com.obsatix.comfort.util.getDeviceName
import com.obsatix.comfort.util.getSdkVersion
import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.util.getCarrierName
import timber.log.Timber

class SplashAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val helper: AnalyticsHelper,
    private val screenAnalytics: ScreenAnalytics,
    private val context: Context
) : SplashAnalytics {

    override fun trackSplashScreen() {
        val event = AnalyticsScreenEvent(screenName = "home - splash")
        screenAnalytics.trackScreen(event)
    }

    override fun trackHomeScreenView() {
        Timber.tag("EventTracker_Analytics_Taxi").d("HomeScreenViewEvent")
        val payload = helper.createParams()
        payload.apply {
            put("phoneModel", getDeviceName())
            put("phoneMake", Build.MANUFACTURER)
            put("deviceOS", getSdkVersion())
            put("appVersion", "8.13.0")
            put("channel", "ANDROID")
        }
        // This is set after the apply block, and a null carrier name becomes an empty string, so
        // the networkCarrier key is present in every payload.
        payload["networkCarrier"] =
            context.applicationContext.getCarrierName() ?: ""
        val event = BaseLegacyEvent("HomeScreenViewEvent", params = payload)
        tracker.trackEvent(event = event)
    }
}
