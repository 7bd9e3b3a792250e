/*
 * Passes each expiredAdvanceBookingDateTime value to onViewCreated13Collector; collectLatest
 * cancels the handler still running for an older value.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookingFragment.onViewCreatedCollect7(context: BookingFragment) {
    context.viewModel.expiredAdvanceBookingDateTime.collectLatest(onViewCreated13Collector(context))
}
