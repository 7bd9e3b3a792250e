/*
 * Delivers payment status results to the screen's collector, and a newer result cancels any
 * unfinished earlier handling.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun collectPaymentStatus(screen: ActiveBookingChangePaymentFragment) {
    screen.viewModel.paymentStatusResult.collectLatest(screen.paymentStatusCollector())
}
