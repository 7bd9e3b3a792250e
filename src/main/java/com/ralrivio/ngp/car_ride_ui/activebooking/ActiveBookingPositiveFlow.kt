package com.ralrivio.ngp.car_ride_ui.activebooking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow decorator that maps each numeric value to Boolean (> 0 means positive).
 */
class ActiveBookingPositiveFlow<T>(
    private val source: Flow<T>
) : Flow<Boolean> {
    /**
     * Each collect starts a new collection of source, so nothing is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ActiveBookingMapCollector(collector))
    }
}
