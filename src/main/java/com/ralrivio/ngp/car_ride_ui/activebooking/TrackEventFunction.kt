/*
 * Turns the fragment's trackEvent into a function value that takes a BaseAnalyticsEvent and passes
 * each event along unchanged.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

internal class TrackEventFunction(
    private val fragment: ActiveBookingFragment,
) : (BaseAnalyticsEvent) -> Unit {
    override fun invoke(event: BaseAnalyticsEvent) {
        fragment.trackEvent(event)
    }
}
