/*
 * Sends analytics events to the AppsFlyer SDK and also exposes the SDK setup calls used for
 * attribution. init registers a conversion listener that turns attribution data into calls on the
 * given callback, and start begins the SDK session with the application context. For events
 * flagged for AppsFlyer, trackEvent copies the payload, adds the current location and the stored
 * user id when present, and logs it under the event name. The customer-id and debug-log setters
 * pass straight through to the SDK.
 */
package com.ralrivio.analytics.trackers

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.ralrivio.analytics.describeEvent
import com.ralrivio.analytics.service.AppsFlyerAttributionCallback
import com.ralrivio.analytics.service.AppsFlyerService
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.location.LocalLocationProvider
import timber.log.Timber

class AppsFlyerAnalyticsTracker(
    private val appsFlyerInstance: AppsFlyerLib,
    private val applicationContext: Context,
    private val localLocationProvider: LocalLocationProvider,
    private val authPrefs: AuthPrefs,
) : AnalyticsTracker, AppsFlyerService {

    override fun setCustomerUserId(userId: String) {
        appsFlyerInstance.setCustomerIdAndLogSession(userId, applicationContext)
    }

    override fun setWaitForCustomerId(waitForCustomerId: Boolean) {
        appsFlyerInstance.waitForCustomerUserId(waitForCustomerId)
    }

    /**
     * The listener maps attribution data to callbacks: action "test" reports the message as an
     * attribution error, and action "promo" reports the campaign. Other actions, missing or
     * non-string values and null maps are only written to the log.
     */
    override fun init(devKey: String, callback: AppsFlyerAttributionCallback) {

        val listener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
                conversionData?.let {
                    for (attrName in it.keys) Timber.d("onConversionDataSuccess: $attrName =" + it[attrName])

                    // Conversion data triggers callbacks only on the first launch, and the flag
                    // must equal the string "true".
                    if (it["is_first_launch"] == "true") {
                        if (it["action"] == "test") {
                            (it["message"] as? String)?.let { message ->
                                callback.onAttributionError(message)
                            }
                        } else if (it["action"] == "promo") {
                            (it["campaign"] as? String)?.let { campaign ->
                                callback.onCampaignReceived(campaign)
                            }
                        }
                    }
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Timber.d("onConversionDataFail: $errorMessage")
            }

            // App-open attribution has no first-launch check, so every open that carries a test or
            // promo action reaches the callback.
            override fun onAppOpenAttribution(conversionData: Map<String, String>?) {
                conversionData?.let {
                    for (attrName in it.keys) Timber.d("onAppOpenAttribution: $attrName =" + it[attrName])

                    if (it["action"] == "test") {
                        it["message"]?.let { message ->
                            callback.onAttributionError(message)
                        }
                    } else if (it["action"] == "promo") {
                        it["campaign"]?.let { campaign ->
                            callback.onCampaignReceived(campaign)
                        }
                    }
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                Timber.d("onAttributionFailure: $errorMessage")
            }
        }
        appsFlyerInstance.init(devKey, listener, applicationContext)
    }

    override fun setEnabled(enabled: Boolean) {
        appsFlyerInstance.setDebugLog(enabled)
    }

    override fun start() {
        appsFlyerInstance.start(applicationContext)
    }

    override fun trackEvent(event: BaseAnalyticsEvent) {
        // Events not flagged for AppsFlyer return before any payload or location work.
        if (!event.shouldTrackInAppsFlyer) {
            return
        }

            // Reads the latest known location value; when it is still null, the event is sent
            // without coordinates.
            val location = localLocationProvider.location.value

        // Works on a mutable copy so that the extra keys do not alter the event's own payload.
        val afParams = event.eventPayload.toMutableMap()

            if (location != null) {

                // Coordinates are sent as strings, for example latitude 12.5 becomes "12.5".
                afParams["af_lat"] = location.latitude.toString()
                afParams["af_long"] = location.longitude.toString()
            }

        val userId = authPrefs.userIdNgp
        // An empty stored id adds neither af_customer_user_id nor user_id.
        if (userId.isNotEmpty()) {
            afParams["af_customer_user_id"] = userId
            afParams["user_id"] = userId
        }

        Timber.i("afparams = $afParams")
        Timber.tag("CurrentLocation").i("CurrentLocation CB from AppsFlyerAnalytics= $location")
        // The SDK receives the event's own name with the enriched params; the two Timber lines
        // above only log those params and the location first.
        appsFlyerInstance.logEvent(applicationContext, event.eventName, afParams)

        Timber.tag("EventTracker_Analytics").d("Send out Analytics-${event.eventCategory} trackEvent to AppsFlyer:: ${describeEvent(event)}")
    }

    companion object
}
