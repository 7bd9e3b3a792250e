package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.ngp.car_ride_ui.activebooking.model.ActiveBookingState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the fragment's distinct view states and hands each to its state collector.
 */
internal class MappedViewStateHandler(
    private val fragment: ActiveBookingFragment,
) : FlowCollector<ActiveBookingState> {
    override suspend fun emit(value: ActiveBookingState) {
        fragment.activeBookingStateCollector()(value)
    }
}
