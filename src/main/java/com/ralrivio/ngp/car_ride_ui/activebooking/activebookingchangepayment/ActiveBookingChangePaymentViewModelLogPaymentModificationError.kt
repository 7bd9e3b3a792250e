/*
 * Logs a failure under the PaymentModification tag. It is an extension on FlowCollector, so it can
 * be called inside a flow operator with that receiver.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<PushNotification>.logPaymentModificationError(
    e: Throwable
) {
    Timber.tag("PaymentModification").e(e)
}
