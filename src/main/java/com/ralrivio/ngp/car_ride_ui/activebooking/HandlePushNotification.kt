/*
 * Routes a push notification for the active booking. A driver-arrived notice refreshes booking
 * data. A passenger no-show notice cancels the booking as a system driver-no-show. Any other kind
 * is ignored.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.ngp.car_ride_ui.activebooking.model.BookingCancelType
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import timber.log.Timber

/**
 * Handles a push notification.
 */
internal fun ActiveBookingViewModel.handlePushNotification(notification: PushNotification) {
    Timber.tag("PAX_NO_SHOW").i("push noti :: $notification")
    when (notification) {
        is PushNotification.DriverArrived -> refreshBookingDetailData()
        is PushNotification.PaxNoShow -> {
            Timber.tag("PAX_NO_SHOW").d("push noti success refId:: ${notification.refId}")
            // The reference id comes from the notification itself.
            cancelBookingCheckPromoReturn(
                BookingCancelType.System.DriverNoShow,
                notification.refId
            )
        }

        else -> {}
    }
}
