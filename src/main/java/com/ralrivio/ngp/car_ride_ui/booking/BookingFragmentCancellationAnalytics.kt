/*
 * Forwards each analytics event it receives to the fragment's trackEvent, so that callers can use
 * it as a plain function.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

class BookingFragmentCancellationAnalytics(val fragment: BookingFragment): (BaseAnalyticsEvent) -> Unit {
    override fun invoke(event: BaseAnalyticsEvent) {
        fragment.trackEvent(event)
    }
}
