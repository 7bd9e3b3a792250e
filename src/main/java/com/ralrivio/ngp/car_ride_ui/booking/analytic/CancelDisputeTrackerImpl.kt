/*
 * Keeps the latest push notification text, when it arrived and the latest booking status. When a
 * search is cancelled, it sends an analytics event and an error log if the cancel came within
 * DISPUTE_PERIOD of that notification. Only onReceivePushNotification must have been called for
 * anything to be reported. This class never clears the stored notification, so later cancels
 * inside the window report it again.
 */
package com.ralrivio.ngp.car_ride_ui.booking.analytic

import com.ralrivio.analytics.fullstory.EventCancellationRaceCondition
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.extensions.logToGuance
import com.ft.sdk.garble.bean.Status
import timber.log.Timber
import java.util.Calendar

class CancelDisputeTrackerImpl(
  private val ralriVioAnalytics: RalriVioAnalytics,
) : CancelDisputeTracker {
  var notificationContent: String? = null
  var notificationReceivedTime: Long = 0
  var currentBookingStatus: Int? = null

  override fun setCurrentBookingStatus(currentBookingStatus: Int) {
    this.currentBookingStatus = currentBookingStatus
    Timber.d("currentBookingStatus: ${BookingStatus.toBookingStatusString(currentBookingStatus)}")
  }

  override fun logOnCancelSearchingIfRequired() {
    val currentTime = Calendar.getInstance().timeInMillis
    // This is computed before the null check; with no notification yet, the time is still 0 and
    // the early return below ends the call.
    val timeDifference = currentTime - notificationReceivedTime
    val notificationContent = this.notificationContent ?: return

    // For example, a notification at 1000 ms and a cancel at 9000 ms give 8000, which is below
    // 15000, so the event is sent.
    if (timeDifference < DISPUTE_PERIOD) {
      val map = mapOf(
        "notification_content" to notificationContent,
        "current_booking_status" to currentBookingStatus?.let { BookingStatus.toBookingStatusString(it) },
        "time_difference_btw_notification_and_cancel" to timeDifference,
      ) as Map<String, Any>
      ralriVioAnalytics.trackEvent(
        EventCancellationRaceCondition(map),
      )
      // The same map feeds both the analytics event and the error-level log.
      logToGuance("CANCELLATION_RACE_CONDITION", Status.ERROR, map)
    }
  }

  override fun onReceivePushNotification(notificationContent: String) {
    this.notificationContent = notificationContent
    this.notificationReceivedTime = Calendar.getInstance().timeInMillis
  }

  companion object {
    const val DISPUTE_PERIOD = 60 * 1000L / 4 // 15 seconds
  }
}
