/*
 * Passes loading-state values to the screen's collector, handling only the latest when updates
 * overlap.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun collectLoading(screen: ActiveBookingChangePaymentFragment) {
    screen.viewModel.isLoading.collectLatest(screen.loadingCollector())
}
