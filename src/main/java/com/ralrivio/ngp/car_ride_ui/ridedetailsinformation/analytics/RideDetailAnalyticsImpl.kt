/*
 * Sends each ride details event to the tracker as a legacy event, after a debug log line, adding
 * parameters built by the helper.
 */
package com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.analytics

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.analytics.events.RideDetailsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

/**
 *  Ride detail information analytics
 */
class RideDetailAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val analyticsHelper: AnalyticsHelper
) : RideDetailAnalytics {

    override fun logRideDetailsEvent(event: RideDetailsEvent) {
        Timber.tag("EventTracker_Analytics_Taxi").d("RideDetailsEvent-${event}")
        val dimensionMap = analyticsHelper.createParams()
        // Only the event's name and source vary; the "booking" and "select" values stay constant
        // for every ride details event.
        tracker.trackEvent(
            BaseLegacyEvent(
                event.eventName,
                "booking",
                "select",
                event.source,
                dimensionMap
            )
        )
    }

}
