/*
 * Waits one second before tracking clickChildToggle; cancellation during the delay skips tracking.
 */
package com.ralrivio.taxi_ui.booking

import kotlinx.coroutines.delay
import unnamed.TrackingEvent

internal suspend fun BookingFragment.trackChildToggle() {
  delay(1000L)
  trackEvent(TrackingEvent("clickChildToggle"))
}
