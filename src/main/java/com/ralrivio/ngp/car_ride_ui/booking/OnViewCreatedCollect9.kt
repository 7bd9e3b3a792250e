/*
 * Hands each insuranceOutcome value to onViewCreated15Collector, abandoning handling of an older
 * value when a newer one arrives.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookingFragment.onViewCreatedCollect9(context: BookingFragment) {
    context.viewModel.insuranceOutcome.collectLatest(onViewCreated15Collector(context))
}
