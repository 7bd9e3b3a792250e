/*
 * Signals through a CompletableDeferred that the notification flow has been subscribed, so a
 * waiting caller can proceed.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PushNotification>.markSubscribed(
    subscribed: CompletableDeferred<Unit>
) {
    // complete returns false on repeated calls, so calling this more than once changes nothing.
    subscribed.complete(Unit)
}
