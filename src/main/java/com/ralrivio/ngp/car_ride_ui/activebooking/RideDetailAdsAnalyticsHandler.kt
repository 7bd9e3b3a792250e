/*
 * Sends each analytics event raised by the ride detail ads to the fragment's trackEvent, as a
 * function value.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

internal class RideDetailAdsAnalyticsHandler(
    private val fragment: ActiveBookingFragment
) : (BaseAnalyticsEvent) -> Unit {

    override fun invoke(event: BaseAnalyticsEvent) {
        fragment.trackEvent(event)
    }
}
