/*
 * Feeds each isBookingEnableSate value to onViewCreated12Collector, cancelling unfinished handling
 * once a newer value arrives.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookingFragment.onViewCreatedCollect6(context: BookingFragment) {
    context.viewModel.isBookingEnableSate.collectLatest(onViewCreated12Collector(context))
}
