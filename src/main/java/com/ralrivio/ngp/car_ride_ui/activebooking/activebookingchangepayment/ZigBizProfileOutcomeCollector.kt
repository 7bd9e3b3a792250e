/*
 * Forwards each zigBizProfileOutcome value to owner.onZigBizProfileOutcome, and collectLatest
 * cancels a handler call still running when a newer value arrives.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun zigBizProfileOutcomeCollector(owner: ActiveBookingChangePaymentFragment) {
    owner.viewModel.zigBizProfileOutcome.collectLatest {
        owner.onZigBizProfileOutcome(it)
    }
}
