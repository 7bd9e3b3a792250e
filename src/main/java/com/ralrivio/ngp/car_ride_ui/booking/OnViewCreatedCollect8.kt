/*
 * Sends non-loading advanceBookingOutcome values to onViewCreated14Collector; Outcome.Loading is
 * filtered out before collectLatest, which cancels stale handling.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.data.types.Outcome
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

internal suspend fun BookingFragment.onViewCreatedCollect8(context: BookingFragment) {
    context.viewModel.advanceBookingOutcome
        .filter { it !is Outcome.Loading }
        .collectLatest(onViewCreated14Collector(context))
}
