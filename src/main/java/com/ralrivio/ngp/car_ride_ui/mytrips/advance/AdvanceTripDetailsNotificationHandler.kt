/*
 * Logs each incoming push notification at debug level under an "AdvanceTripDetails:" prefix, then
 * passes it to the view model.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification

import timber.log.Timber

internal fun handleNotificationReceived(
    viewModel: AdvanceTripDetailsViewModel,
    notification: PushNotification,
) {
    Timber.d("AdvanceTripDetails: Received notification: $notification")
    viewModel.handleNotification(notification)
}
