/*
 * Sends street-hail pairing outcomes to the screen's collector, and each new outcome cancels
 * unfinished handling of the last.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun collectPairStreetHailRequestOutcome(screen: ActiveBookingChangePaymentFragment) {
    screen.viewModel.pairStreetHailRequestOutcome.collectLatest(screen.pairStreetHailRequestCollector())
}
