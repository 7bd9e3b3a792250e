/*
 * Turns an AnalyticsScreenEvent into a legacy screen-view event and sends it through the
 * RalriVioAnalytics tracker. It first logs the event, then builds a parameter map from the
 * helper's common params, the screen name and any non-empty optional fields. The map is new on
 * each call, so no state carries over between screens.
 */
package com.obsatix.comfort.analytics.screen

import com.obsatix.comfort.analytics.LegacyScreenViewEvent
import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

class ScreenAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val analyticsHelper: AnalyticsHelper
) : ScreenAnalytics {
    /**
     * Track AnalyticsScreenEvent
     * @param event event to track
     */
    override fun trackScreen(event: AnalyticsScreenEvent) {
        Timber.d("AnalyticsScreenEvent")
        Timber.tag("EventTracker_Analytics_Taxi").i("$event")


        val params = mutableMapOf<String, Any>()

        // Only one screen name is renamed before sending: "booking - home - undetermined" becomes
        // "booking - home - image", and every other name passes through unchanged.
        val pageName = if (event.screenName == "booking - home - undetermined") "booking - home - image" else event.screenName

        // The common params go in first, so screenName and the optional entries written after them
        // win if a key collides.
        analyticsHelper.fillParams(params)

        params["screenName"] = pageName


        // Add optional fields if present
        event.viewId.orEmpty().takeIf { it.isNotEmpty() }?.let { params["viewId"] = it }
        // Null and empty count as the same here. orEmpty turns null into an empty value and takeIf
        // then drops it, so the key is left out rather than sent empty.
        event.vehicleType.orEmpty().takeIf { it.isNotEmpty() }?.let { params["vehicleType"] = it }
        event.fareType1.orEmpty().takeIf { it.isNotEmpty() }?.let { params["fareType1"] = it }
        event.fareType2.orEmpty().takeIf { it.isNotEmpty() }?.let { params["fareType2"] = it }
        // Prices, surge flags and coordinates are copied as the event holds them, with no parsing
        // or formatting.
        event.netPriceL1.orEmpty().takeIf { it.isNotEmpty() }?.let { params["netPriceL1"] = it }
        event.netPriceL2.orEmpty().takeIf { it.isNotEmpty() }?.let { params["netPriceL2"] = it }
        event.netPriceH1.orEmpty().takeIf { it.isNotEmpty() }?.let { params["netPriceH1"] = it }
        event.netPriceH2.orEmpty().takeIf { it.isNotEmpty() }?.let { params["netPriceH2"] = it }
        event.surgeInd1.orEmpty().takeIf { it.isNotEmpty() }?.let { params["surgeInd1"] = it }
        event.surgeInd2.orEmpty().takeIf { it.isNotEmpty() }?.let { params["surgeInd2"] = it }
        event.startLat.orEmpty().takeIf { it.isNotEmpty() }?.let { params["startLat"] = it }
        event.startLng.orEmpty().takeIf { it.isNotEmpty() }?.let { params["startLng"] = it }
        event.endLat.orEmpty().takeIf { it.isNotEmpty() }?.let { params["endLat"] = it }
        event.endLng.orEmpty().takeIf { it.isNotEmpty() }?.let { params["endLng"] = it }

        // The unchanged event and the built map both go to LegacyScreenViewEvent.create, so the
        // renamed page name exists only in params.
        tracker.trackEvent(
            LegacyScreenViewEvent.create(
                event,
                params
            )
        )
    }
}
