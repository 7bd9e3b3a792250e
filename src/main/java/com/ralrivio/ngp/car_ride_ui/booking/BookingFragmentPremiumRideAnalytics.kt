/*
 * Adapts the fragment's trackEvent into a one-argument function, so each event passed in is
 * tracked by the fragment.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

class BookingFragmentPremiumRideAnalytics(private val fragment: BookingFragment): Function1<BaseAnalyticsEvent, Unit> {
  override fun invoke(p1: BaseAnalyticsEvent) {
    fragment.trackEvent(p1)
  }
}
