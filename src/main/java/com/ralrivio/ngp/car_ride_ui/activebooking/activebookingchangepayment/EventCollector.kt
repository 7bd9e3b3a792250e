/*
 * Passes viewModel events to owner.onEvent, cancelling a still-running handler call when a newer
 * event arrives.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun eventCollector(owner: ActiveBookingChangePaymentFragment) {
    owner.viewModel.event.collectLatest {
        owner.onEvent(it)
    }
}
