/*
 * Collects street-hail pairing parameters, then clears the pairing request outcome once collection
 * ends.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveBookingChangePaymentFragment.collectPairStreetHailParam() {
    viewModel.pairStreetHailParam.collectLatest(pairStreetHailParamCollector)
    // Reached only when the flow completes normally; if the coroutine is cancelled, this reset is
    // skipped.
    viewModel.resetPairStreetHailRequestOutcome()
}
