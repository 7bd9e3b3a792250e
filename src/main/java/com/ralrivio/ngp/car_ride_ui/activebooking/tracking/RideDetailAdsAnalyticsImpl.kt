/*
 * Reports ad clicks and impressions by passing a custom analytics event to the injected tracker
 * function; both events carry the same placement parameter, so only the event name tells them
 * apart.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.tracking

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class RideDetailAdsAnalyticsImpl(
    private val tracker: (BaseAnalyticsEvent) -> Unit
) : RideDetailAdsAnalytics {
    override fun trackAdsClick() {
        tracker(
            FullStoryCustomEvent(
                eventName = EVENT_AD_CLICK,
                params = mapOf(
                    PROPERTY_PLACEMENT_NAME to PROPERTY_BOOKING_INPROGRESS_DRAWER
                )
            )
        )
    }

    override fun trackAdsImpression() {
        tracker(
            FullStoryCustomEvent(
                eventName = EVENT_AD_IMPRESSION,
                params = mapOf(
                    PROPERTY_PLACEMENT_NAME to PROPERTY_BOOKING_INPROGRESS_DRAWER
                )
            )
        )
    }

    companion object {
        const val EVENT_AD_CLICK = "event_adClick"
        const val EVENT_AD_IMPRESSION = "event_adImpression"
        /**
         * Key and value of the one parameter attached to both events here.
         */
        const val PROPERTY_PLACEMENT_NAME = "placementName"
        const val PROPERTY_BOOKING_INPROGRESS_DRAWER = "Booking In-progress drawer"
    }
}
