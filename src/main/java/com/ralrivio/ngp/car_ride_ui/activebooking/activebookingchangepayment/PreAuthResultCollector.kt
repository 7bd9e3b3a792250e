/*
 * Hands each preAuthResultState value to owner.onPreAuthResult, cancelling an unfinished handler
 * call when a newer value arrives.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun preAuthResultCollector(owner: ActiveBookingChangePaymentFragment) {
    owner.viewModel.preAuthResultState.collectLatest {
        owner.onPreAuthResult(it)
    }
}
