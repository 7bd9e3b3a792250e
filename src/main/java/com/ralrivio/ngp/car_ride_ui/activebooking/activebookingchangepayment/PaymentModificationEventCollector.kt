/*
 * Passes each paymentModificationEvent value to owner.onPaymentModificationEvent, and a newer
 * value cancels a handler call that is still running.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun paymentModificationEventCollector(owner: ActiveBookingChangePaymentFragment) {
    owner.viewModel.paymentModificationEvent.collectLatest {
        owner.onPaymentModificationEvent(it)
    }
}
